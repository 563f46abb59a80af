/*
 * Fetches schedule settings from the remote service, running the call on the injected IO
 * dispatcher.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ScheduleSettingsRemoteDataSource @Inject constructor(
    private val scheduleSettingsService: Provider<ScheduleSettingsService>,
    @param:Dispatcher(garoonDispatcher = GaroonDispatchers.IO)
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Suspends the caller while the request runs off the caller's thread, and returns the
     * service's result unchanged.
     */
    suspend fun fetch() = withContext(coroutineDispatcher) {
        // The service is looked up through the Provider at each call, not at construction.
        scheduleSettingsService.get().getScheduleSettings()
    }
}
