/*
 * Reads back the saved username-password login step param through the same store that
 * SaveUsernamePasswordAuthStepParamUseCase writes to.
 */
package com.cybozu.garoon.mobile.slash.username_password

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class LoadUsernamePasswordAuthStepParamUseCase @Inject constructor(
    private val authStepParamStore: AuthStepParamStore
) {
    operator fun invoke(): AuthStepParam.UsernamePasswordLogin {
        return authStepParamStore.loadUsernamePasswordParam()
    }
}
