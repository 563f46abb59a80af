/*
 * Sends a star or unstar request for one schedule event on the injected IO dispatcher. The request
 * body is built from the event id, the date, a caller-supplied request token and the chosen
 * action.
 */
package com.cybozu.garoon.mobile.core.network.star

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

private const val ACTION_SET = "set"

private const val ACTION_UNSET = "unset"

class StarRemoteDataSource @Inject constructor(
    private val starService: Provider<StarService>,
    @param:Dispatcher(garoonDispatcher = GaroonDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * The date is sent as LocalDate.toString, ISO yyyy-MM-dd text. The service's StarResponse is
     * returned unchanged.
     */
    suspend fun starScheduleEvent(
        eventId: ScheduleEventId,
        date: LocalDate,
        starred: Boolean,
        requestToken: String,
    ): StarResponse = withContext(coroutineDispatcher) {
        // StarService is taken from the Provider at call time, inside the IO context.
        starService.get().starScheduleEvent(
            body = ScheduleEventStarBody(
                __REQUEST_TOKEN__ = requestToken,
                itemId = eventId.value,
                action = if (starred) ACTION_SET else ACTION_UNSET,
                date = date.toString(),
            ),
        )
    }
}
