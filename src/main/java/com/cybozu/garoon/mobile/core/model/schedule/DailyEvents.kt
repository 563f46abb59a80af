/*
 * Bundles one date's events and, once at construction, derives its date type and the timed events
 * that clash with another timed event that day.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class DailyEvents(
    val date: LocalDate,
    val timeAssignedEvents: List<TimeAssignedEvent>,
    val allDayEvents: List<AllDayEvent>,
    val periodicEvent: List<PeriodicEvent>,
    val sharedTimeAssignedEvents: List<TimeAssignedEvent>,
    val sharedAllDayEvents: List<AllDayEvent>,
    val calendarEvents: List<CalendarEvent>,
    val isAppliedWorkday: Boolean,
) {
    // カレンダーイベントをもとに日付種別を決め、決まらなければ曜日から決める
    val scheduleDateType: ScheduleDateType =
        calendarEvents.getScheduleDateType(
            isAppliedWorkday = isAppliedWorkday,
        ) ?: date.dayOfWeek.toScheduleDateType()

    /**
     * An event is kept when isOverlapping matches any other listed event, so both events of a
     * clashing pair appear, in list order.
     */
    val conflictEvents = timeAssignedEvents.filter { event ->
        timeAssignedEvents
            .filterNot { it == event }
            .any { event.isOverlapping(it) }
    }
}
