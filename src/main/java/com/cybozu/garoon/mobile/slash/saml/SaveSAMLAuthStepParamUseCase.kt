/*
 * Stores the URL and session protection configuration of a SAML login as a SAML AuthStepParam
 * through the injected AuthStepParamStore. The call suspends until the store's save returns, and
 * it adds no checks of its own.
 */
package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import java.net.URL
import javax.inject.Inject

class SaveSAMLAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    suspend operator fun invoke(
        url: URL,
        sessionProtectionConfiguration: SessionProtectionConfiguration
    ) {
        authStepParamStore.save(AuthStepParam.SAML(url, sessionProtectionConfiguration))
    }
}
