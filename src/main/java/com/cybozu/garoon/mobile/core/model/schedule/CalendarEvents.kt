/*
 * Holds calendar entries keyed by date and derives a date type from them; a date missing from the
 * map gives null.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class CalendarEvents(
    val isAppliedWorkday: Boolean,
    val events: Map<LocalDate, List<CalendarEvent>>,
) {
    fun getScheduleDateType(date: LocalDate): ScheduleDateType? {
        return events[date]?.getScheduleDateType(isAppliedWorkday = isAppliedWorkday)
    }
}

fun List<CalendarEvent>.getScheduleDateType(isAppliedWorkday: Boolean): ScheduleDateType? {
    val isHoliday = this.any { it is CalendarEvent.Holiday }
    return when {
        // Workday outranks Holiday only when isAppliedWorkday is true; otherwise a list with both
        // gives Holiday, and a list with neither gives null.
        this.any { it is CalendarEvent.Workday } && isAppliedWorkday -> {
            ScheduleDateType.Weekday
        }

        isHoliday -> ScheduleDateType.Holiday

        else -> null
    }
}
