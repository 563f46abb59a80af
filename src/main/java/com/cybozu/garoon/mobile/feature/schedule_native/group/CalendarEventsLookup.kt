/*
 * Returns the events for one date, or an empty list when the events container is null or has no
 * entry for that date.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvent
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents

import kotlinx.datetime.LocalDate

internal class CalendarEventsLookup {
    fun lookup(
        date: LocalDate,
        events: CalendarEvents?,
    ): List<CalendarEvent> = events?.events?.get(date) ?: emptyList()
}
