/*
 * Holds one week of a monthly schedule view and turns it into display rows per day. Seven dates
 * are built from weekStartDate, and each date's periodic, all-day and regular events are converted
 * to Event values using the system time zone. getVisibleRowData then cuts a day's list to the
 * lines available. Dates outside the week are ignored when events are built. Date types are
 * derived only for dates that have calendar events.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.getScheduleDateType
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleDateType
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

data class WeekData(
    val weekStartDate: LocalDate,
    val regularEvents: Map<LocalDate, List<TimeAssignedEvent>>,
    val allDayEvents: Map<LocalDate, List<AllDayEvent>>,
    val periodicEvents: Map<LocalDate, List<PeriodicEvent>>,
    val calendarEvents: Map<LocalDate, List<CalendarEvent>>,
    val isAppliedWorkday: Boolean
) {
    /**
     * Read once when the object is built and passed to every toEvent call; body properties are not
     * part of equals, hashCode or copy.
     */
    private val timeZone = TimeZone.currentSystemDefault()

    /**
     * Offsets 0 to 6 give seven consecutive days; plus handles month and year boundaries.
     */
    val dates: List<LocalDate> = (0..6).map {
        weekStartDate.plus(it, DateTimeUnit.DAY)
    }

    /**
     * Keys come only from calendarEvents, so a date with no entry there has no type; a null from
     * getScheduleDateType falls back to the weekday.
     */
    val dateTypes: Map<LocalDate, ScheduleDateType> = calendarEvents.mapValues { (date, events) ->
        events.getScheduleDateType(isAppliedWorkday) ?: date.dayOfWeek.toScheduleDateType()
    }

    // Per day: periodic events first, then all-day events, then regular events.
    private val events = dates.associateWith { date ->
        val periodic = periodicEvents[date].orEmpty().map { it.toEvent(timeZone) }
        val allDay = allDayEvents[date].orEmpty().map { it.toEvent(timeZone) }
        val regular = regularEvents[date].orEmpty().map { it.toEvent(timeZone) }
        periodic + allDay + regular
    }

    /**
     * Returns at most visibleLine rows. When a day overflows, the last slot becomes a RowOther
     * counting every hidden event. For example, 5 events with visibleLine 3 give 2 RowEvent rows
     * plus RowOther(otherCount = 3). A visibleLine under 1 gives no rows.
     */
    fun getVisibleRowData(date: LocalDate, visibleLine: Int): List<RowData> =
        events[date]?.let { events ->
            when {
                // Checked first because take with a negative count throws.
                visibleLine < 1 -> emptyList()

                // Everything fits, so no RowOther is added.
                events.size <= visibleLine -> {
                    events.map { RowData.RowEvent(it) }
                }

                else -> {
                    (
                        events.take(visibleLine - 1).map { RowData.RowEvent(it) } +
                            RowData.RowOther(
                                otherCount = events.size - visibleLine + 1,
                                date = date
                            )
                        )
                }
            }
        } ?: emptyList()

    data class Event(
        val subject: String,
        val eventMenu: ScheduleEventMenu?,
        val date: LocalDate,
        val isPeriodic: Boolean,
        val isAllDay: Boolean,
        val isCalendarEvent: Boolean,
        val isTemporary: Boolean,
        val isPrivate: Boolean,
        val isRepeat: Boolean
    )

    /**
     * Sealed, so a when over rows must handle both kinds.
     */
    sealed interface RowData {
        data class RowEvent(val event: Event) : RowData
        data class RowOther(
            val otherCount: Int,
            val date: LocalDate
        ) : RowData
    }
}
