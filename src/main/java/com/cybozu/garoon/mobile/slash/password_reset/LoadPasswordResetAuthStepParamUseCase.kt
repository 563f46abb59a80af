/*
 * Gives callers a single invocable step that reads the saved password-reset auth step parameters
 * from the auth step parameter store.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class LoadPasswordResetAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore,
) {
    operator fun invoke(): AuthStepParam.PasswordReset = authStepParamStore.loadPasswordResetParam()
}
