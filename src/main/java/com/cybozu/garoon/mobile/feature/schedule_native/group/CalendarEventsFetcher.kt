/*
 * Fetches calendar events for one fixed date through the view model's repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents

import kotlinx.datetime.LocalDate

internal class CalendarEventsFetcher(
    private val viewModel: ScheduleGroupViewModel,
    private val date: LocalDate,
) {
    /**
     * The same date is passed as both arguments, so the request covers only that day.
     */
    suspend fun fetch(): CalendarEvents = viewModel.scheduleCalendarEventsRepository.fetch(date, date)
}
