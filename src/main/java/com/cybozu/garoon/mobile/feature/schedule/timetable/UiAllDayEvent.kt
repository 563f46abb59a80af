/*
 * Builds the per-date content of the timetable's all-day row. Calendar events and all-day schedule
 * events are merged into one list typed as UiAllDayEvent, with calendar entries placed first.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable

import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.toScheduleEventTargetIndex
import kotlinx.datetime.LocalDate

/**
 * Because the interface is sealed, a when over UiAllDayEvent can be exhaustive across
 * UiCalendarEvent and UiAllDayScheduleEvent.
 */
sealed interface UiAllDayEvent

/**
 * A calendar event (holiday, workday or memo) shown in the all-day row by its title only.
 */
data class UiCalendarEvent(
    val id: String,
    val title: String,
) : UiAllDayEvent

/**
 * A date present in either map gets an entry. For example, calendar {d1} with all-day {d1, d2}
 * gives d1 calendar-then-all-day and d2 all-day only.
 */
internal fun createUiAllDayEvent(
    allDayEvents: Map<LocalDate, List<AllDayEvent>>,
    calendarEvents: Map<LocalDate, List<CalendarEvent>>,
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget,
): Map<LocalDate, List<UiAllDayEvent>> = (allDayEvents.keys + calendarEvents.keys).associateWith { date ->
    // Calendar events come first, followed by the all-day schedule events of the same date
    (calendarEvents[date]?.map { it.toUiAllDayEvent() } ?: emptyList()) +
        (allDayEvents[date]?.map { it.toUiAllDayEvent(selectedTargets, loginUser) } ?: emptyList())
}

/**
 * The calendar event's content becomes the displayed title.
 */
fun CalendarEvent.toUiAllDayEvent(): UiCalendarEvent = UiCalendarEvent(id, content)

fun AllDayEvent.toUiAllDayEvent(
    selectedTargets: List<ScheduleEventTarget>,
    loginUser: ScheduleEventTarget,
): UiAllDayScheduleEvent = UiAllDayScheduleEvent(
    id = id,
    eventMenu = eventMenu?.label,
    eventMenuColor = eventMenu?.color ?: 0L,
    subject = subject,
    notes = notes,
    isPrivate = isPrivate,
    isRepeat = isRepeat,
    originalStart = originalStart,
    originalEnd = originalEnd,
    attendees = attendees,
    targetIndex = target.toScheduleEventTargetIndex(selectedTargets, loginUser),
)
