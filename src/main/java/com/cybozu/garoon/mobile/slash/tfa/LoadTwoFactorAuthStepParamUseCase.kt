/*
 * Reads the saved two-factor step parameters back from the store, the counterpart of
 * SaveTwoFactorAuthStepParamUseCase, adding no checks or defaults.
 */
package com.cybozu.garoon.mobile.slash.tfa

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import javax.inject.Inject

class LoadTwoFactorAuthStepParamUseCase @Inject constructor(
  private val authStepParamStore: AuthStepParamStore
) {

  operator fun invoke(): AuthStepParam.TwoFactorAuth {
    return authStepParamStore.loadTwoFactorAuthParam()
  }

}
