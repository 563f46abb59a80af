package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.LocalDate

data class CalendarEvents(
    val isAppliedWorkday: Boolean,
    val events: Map<LocalDate, List<CalendarEvent>>,
) {
    /**
     * Returns null when the date has no events or none decides its type.
     */
    fun getScheduleDateType(date: LocalDate): ScheduleDateType? {
        return events[date]?.getScheduleDateType(isAppliedWorkday = isAppliedWorkday)
    }
}
