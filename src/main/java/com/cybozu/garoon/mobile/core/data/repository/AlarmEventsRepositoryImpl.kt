/*
 * Fetches the login user's schedule events from the remote data source for a time range and turns
 * them into alarm events. The dispatcher switch and the size cap both happen here. Conversion and
 * trimming are applied to whatever the remote call returns.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.AlarmEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.AlarmEvent
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsRemoteDataSource
import com.cybozu.garoon.mobile.core.network.schedule.toAlarmEvents
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.time.Instant

internal class AlarmEventsRepositoryImpl @Inject constructor(
    private val scheduleEventsRemoteDataSource: ScheduleEventsRemoteDataSource,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) : AlarmEventsRepository {
    /**
     * Runs on the IO dispatcher and returns at most limit of the login user's own events between
     * rangeStart and rangeEnd, in the server's order.
     */
    override suspend fun fetch(rangeStart: Instant, rangeEnd: Instant, limit: Int): List<AlarmEvent> =
        withContext(coroutineDispatcher) {
            // The limit is applied only after the full response is converted, so the request
            // itself is not capped. limit 0 gives an empty list, a limit above the count returns
            // everything, and a negative limit makes take throw IllegalArgumentException.
            scheduleEventsRemoteDataSource.fetchMyEvents(
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
            ).toAlarmEvents().take(limit)
        }
}
