/*
 * Fetches calendar events for a date range from the remote source and converts the network
 * response to the domain CalendarEvents model.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.CalendarEvents
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleCalendarEventsRemoteDataSource
import com.cybozu.garoon.mobile.core.network.schedule.toCalendarEvents
import javax.inject.Inject
import kotlinx.datetime.LocalDate

class ScheduleCalendarEventsRepositoryImpl @Inject constructor(
    private val scheduleCalendarEventsRemoteDataSource: ScheduleCalendarEventsRemoteDataSource,
) : ScheduleCalendarEventsRepository {
    /**
     * Dates are forwarded as given with no check that startDate precedes endDate, so range rules
     * rest with the remote source.
     */
    override suspend fun fetch(startDate: LocalDate, endDate: LocalDate): CalendarEvents {
        val response = scheduleCalendarEventsRemoteDataSource.fetch(
            startDate = startDate,
            endDate = endDate,
        )
        return response.toCalendarEvents()
    }
}
