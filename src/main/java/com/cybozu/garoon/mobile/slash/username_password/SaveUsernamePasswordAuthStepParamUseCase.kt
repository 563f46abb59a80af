/*
 * Records the state needed to show the username-password login step. It saves the server URL, an
 * optional username and the session protection configuration as one UsernamePasswordLogin param.
 */
package com.cybozu.garoon.mobile.slash.username_password

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import java.net.URL
import javax.inject.Inject

class SaveUsernamePasswordAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    suspend operator fun invoke(
        url: URL,
        username: String?,
        sessionProtectionConfiguration: SessionProtectionConfiguration
    ) {
        authStepParamStore.save(
            AuthStepParam.UsernamePasswordLogin(
                username = username,
                url = url,
                sessionProtectionConfiguration = sessionProtectionConfiguration
            )
        )
    }
}
