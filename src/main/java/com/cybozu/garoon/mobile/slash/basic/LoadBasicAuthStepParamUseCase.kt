/*
 * Reads the stored Basic authentication step parameters from the AuthStepParamStore and returns
 * them as an AuthStepParam.BasicAuth.
 */
package com.cybozu.garoon.mobile.slash.basic

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore

import javax.inject.Inject

class LoadBasicAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore,
) {
    fun invoke(): AuthStepParam.BasicAuth =
        authStepParamStore.loadBasicAuthParam()
}
