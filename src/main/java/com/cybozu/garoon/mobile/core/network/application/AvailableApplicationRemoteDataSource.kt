/*
 * Fetches available applications from the server, running the Retrofit call on the injected IO
 * dispatcher so that callers may suspend from any thread.
 */
package com.cybozu.garoon.mobile.core.network.application

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AvailableApplicationRemoteDataSource @Inject constructor(
    private val availableApplicationService: Provider<AvailableApplicationService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun getApplications(): AvailableApplicationsResponse = withContext(coroutineDispatcher) {
        // The service is taken from its Provider on each call, not at construction.
        availableApplicationService.get().getApplications()
    }
}
