/*
 * Ends the server-side session: logout() moves to the injected IO dispatcher, reads the stored
 * request token, and sends it with an empty LogoutRequest through an AuthService taken from its
 * Provider at call time.
 */
package com.cybozu.garoon.mobile.slash.logout

import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService
import com.cybozu.garoon.mobile.slash.datasource.network.login.LogoutRequest
import com.cybozu.garoon.mobile.slash.di.Dispatcher
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SessionDeauthenticator @Inject constructor(
    private val authService: Provider<AuthService>,
    private val requestTokenLoader: RequestTokenLoader,
    @Dispatcher(SlashDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun logout() {
        withContext(coroutineDispatcher) {
            // If no token is stored, or its token field is null, this throws a
            // NullPointerException before any network call is made.
            val token = requestTokenLoader.loadRequestToken()?.token!!
            authService.get().logout(
                token,
                LogoutRequest(),
            )
        }
    }
}
