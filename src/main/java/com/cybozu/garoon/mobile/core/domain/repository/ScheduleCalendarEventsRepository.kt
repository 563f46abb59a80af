/*
 * Fetches CalendarEvents for the range between a start and an end LocalDate.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import kotlinx.datetime.LocalDate

interface ScheduleCalendarEventsRepository {
    suspend fun fetch(
        startDate: LocalDate,
        endDate: LocalDate,
    ): CalendarEvents
}
