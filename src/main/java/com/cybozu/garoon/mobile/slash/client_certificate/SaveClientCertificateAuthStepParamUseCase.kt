/*
 * Saves a client certificate auth step parameter built from the given setting. The load use case
 * in the same package later reads it back from the same store.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import com.cybozu.garoon.mobile.slash.cybozu_setting.CybozuSetting
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class SaveClientCertificateAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    /**
     * This suspends until the store finishes saving, and the parameter type only accepts settings
     * of the ClientCertificateContains kind.
     */
    suspend operator fun invoke(cybozuSetting: CybozuSetting.ClientCertificateContains) {
        authStepParamStore.save(
            AuthStepParam.ClientCertificate(
                cybozuSetting = cybozuSetting
            )
        )
    }
}
