/*
 * Injectable wrapper that returns the stored PFX auth step parameters from AuthStepParamStore, and
 * it adds no logic of its own.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class LoadClientCertificatePfxAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    operator fun invoke(): AuthStepParam.ClientCertificatePfx {
        return authStepParamStore.loadClientCertificatePfxParam()
    }
}
