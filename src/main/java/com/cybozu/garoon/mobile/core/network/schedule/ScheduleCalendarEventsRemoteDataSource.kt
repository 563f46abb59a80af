/*
 * Fetches calendar events for a date range on the injected IO dispatcher, so callers may suspend
 * from any thread while the Retrofit service does the request.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

class ScheduleCalendarEventsRemoteDataSource @Inject constructor(
    private val scheduleCalendarEventsService: Provider<ScheduleCalendarEventsService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetch(
        startDate: LocalDate,
        endDate: LocalDate,
    ): ScheduleCalendarEventsResponse =
        withContext(coroutineDispatcher) {
            // The service is taken from the Provider on each call rather than at construction, and
            // each LocalDate is sent as its ISO 8601 year-month-day text.
            scheduleCalendarEventsService.get().getScheduleCalendarEvents(
                startDate = startDate.toString(),
                endDate = endDate.toString(),
            )
        }
}
