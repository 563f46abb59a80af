/*
 * Builds a ClientCertificatePfx auth step param holding only the given URL and hands it to
 * AuthStepParamStore to save.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import java.net.URL
import javax.inject.Inject

class SaveClientCertificatePfxAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    /**
     * Persists a ClientCertificatePfx step param with the given URL.
     */
    suspend operator fun invoke(url: URL) {
        // Despite the variable name, this value carries only the URL and no certificate or
        // password data.
        val clientCertificatePasswordJson = AuthStepParam.ClientCertificatePfx(
            url = url
        )
        authStepParamStore.save(clientCertificatePasswordJson)
    }
}
