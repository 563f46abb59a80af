/*
 * Reads the saved SAML step parameters from the auth step parameter store.
 */
package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore

import javax.inject.Inject

class LoadSAMLAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore,
) {
    operator fun invoke(): AuthStepParam.SAML {
        return authStepParamStore.loadSAMLAuthParam()
    }
}
