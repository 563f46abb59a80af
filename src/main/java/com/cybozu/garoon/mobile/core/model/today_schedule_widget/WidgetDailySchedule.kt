/*
 * Builds the serializable summary of one day for the today-schedule widget from a ScheduleEvents
 * source. The secondary constructor reads the regular, all-day and periodic maps for the given
 * date. It keeps only regular events still running at updateTime, counts the all-day events and
 * the periodic events that touch the day, and lists regular events that overlap another one. The
 * helper extensions below do the filtering and the conversion to WidgetScheduleEvent.
 */
package com.cybozu.garoon.mobile.core.model.today_schedule_widget

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.serialization.Serializable
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate

@Serializable
data class WidgetDailySchedule(
    val events: List<WidgetScheduleEvent>,
    val allDayEventCount: Int,
    val periodicEventCount: Int,
    val conflictEvents: List<WidgetScheduleEvent>
) {
    /**
     * A date missing from a map gives an empty list or a zero count. Conflicts are taken from the
     * day's full regular list, so an event that ended before updateTime can still be listed there.
     */
    constructor(
        scheduleEvents: ScheduleEvents,
        date: LocalDate,
        timeZone: TimeZone,
        updateTime: Instant
    ) : this(
        events = scheduleEvents.regularEvents[date]
            ?.filterFrom(updateTime)
            ?.map { it.toWidgetScheduleEvent() }
            ?: emptyList(),
        allDayEventCount = scheduleEvents.allDayEvents[date]?.size ?: 0,
        periodicEventCount = scheduleEvents.periodicEvents
            .filterDate(date.atStartOfDayIn(timeZone), timeZone)
            .size,
        // 同じ日の他の予定と時間が重なる予定
        conflictEvents = scheduleEvents.regularEvents[date]
            ?.mapNotNull { event ->
                val others = scheduleEvents.regularEvents[date]
                    ?.filter { it != event }
                    ?: emptyList()
                // An event is added once, however many others it overlaps.
                if (others.any { event.isOverlapping(it) }) {
                    event.toWidgetScheduleEvent()
                } else {
                    null
                }
            }
            ?: emptyList()
    )

    /**
     * conflictEvents is not checked, so a day whose regular events all ended before updateTime
     * counts as empty.
     */
    fun isEmpty(): Boolean = events.isEmpty() && allDayEventCount == 0 && periodicEventCount == 0
}

// Events without an end time are kept when they start at or after targetTime.
internal fun List<TimeAssignedEvent>.filterFrom(
    targetTime: Instant,
): List<TimeAssignedEvent> {
    // Only an end strictly before targetTime drops an event: an event ending at 10:00 is kept when
    // targetTime is 10:00.
    return this.filter { !((it.originalEnd ?: it.originalStart) < targetTime) }
}

internal fun List<PeriodicEvent>.filterDate(
    targetDate: Instant,
    timeZone: TimeZone,
): List<PeriodicEvent> {
    // targetDate is cut down to its local date, so the window runs from that day's start to its
    // end in timeZone.
    val start = targetDate.toLocalDate(timeZone).atStartOfDayIn(timeZone)
    val end = targetDate.toLocalDate(timeZone).atEndOfDayIn(timeZone)

    return this.filter {
        // Touching the window's edges is not overlapping: an event from 23:00 the day before up to
        // 00:00 is dropped.
        !(it.originalEnd <= start || it.originalStart >= end)
    }
}

/**
 * The id is unwrapped to its raw value, and the menu label and color are null when there is no
 * event menu. isTemporary is true only for TemporaryEvent instances.
 */
internal fun TimeAssignedEvent.toWidgetScheduleEvent(): WidgetScheduleEvent {
    return WidgetScheduleEvent(
        id = this.id.value,
        subject = this.subject,
        originalStart = this.originalStart,
        originalEnd = this.originalEnd,
        eventMenuLabel = this.eventMenu?.label,
        eventMenuColor = this.eventMenu?.color,
        facilities = this.facilities.map { it.name },
        isTemporary = this is TemporaryEvent,
        isPrivate = this.isPrivate,
        isRepeat = this.isRepeat,
        needsAttendanceResponse = this.needsAttendanceResponse,
    )
}
