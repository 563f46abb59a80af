/*
 * Injectable wrapper that returns the stored client certificate auth step parameters from
 * AuthStepParamStore. It adds no logic of its own, so missing data and failures behave as the
 * store does.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class LoadClientCertificateAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    operator fun invoke(): AuthStepParam.ClientCertificate {
        return authStepParamStore.loadClientCertificateParam()
    }
}
