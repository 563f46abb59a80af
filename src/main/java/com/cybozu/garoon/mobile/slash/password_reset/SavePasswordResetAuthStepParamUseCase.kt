/*
 * Persists the username, password, server URL and session protection settings as a PasswordReset
 * auth step parameter in the AuthStepParamStore, so that a later step of the password reset flow
 * can read them back.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import java.net.URL
import javax.inject.Inject

class SavePasswordResetAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore,
) {
    /**
     * Suspends until the store's save returns, and any exception from save reaches the caller
     * uncaught.
     */
    suspend operator fun invoke(
        username: String,
        password: String,
        url: URL,
        sessionProtectionConfiguration: SessionProtectionConfiguration,
    ) {
        authStepParamStore.save(
            AuthStepParam.PasswordReset(
                username = username,
                password = password,
                url = url,
                sessionProtectionConfiguration = sessionProtectionConfiguration,
            ),
        )
    }
}
