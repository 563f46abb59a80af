/*
 * Fetches the login user and request token by POSTing to the auth context endpoint on the injected
 * IO dispatcher. The response is returned as received, and toAuthContext maps it.
 */
package com.cybozu.garoon.mobile.core.network.auth

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthContextRemoteDataSource @Inject constructor(
    private val garoonAuthService: Provider<GaroonAuthService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchAuthContext(): AuthContextResponse = withContext(coroutineDispatcher) {
        garoonAuthService.get().authContext()
    }
}
