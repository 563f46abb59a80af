/*
 * Saves what the two-factor step needs to finish login later: the first-step username and
 * password, the server URL, the session protection settings and the optional password reset
 * settings. These are bundled into one TwoFactorAuth parameter record.
 */
package com.cybozu.garoon.mobile.slash.tfa

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetConfiguration
import java.net.URL
import javax.inject.Inject

class SaveTwoFactorAuthStepParamUseCase @Inject constructor(
  private val authStepParamStore: AuthStepParamStore
) {

  suspend operator fun invoke(
      username: String,
      password: String,
      url: URL,
      sessionProtectionConfiguration: SessionProtectionConfiguration,
      passwordResetConfiguration: PasswordResetConfiguration?
  ) {
    // Each call hands one new record to the store; whether it replaces an earlier one is up to the
    // store.
    authStepParamStore.save(
        AuthStepParam.TwoFactorAuth(
            username = username,
            password = password,
            url = url,
            sessionProtectionConfiguration = sessionProtectionConfiguration,
            passwordResetConfiguration = passwordResetConfiguration
        )
    )
  }

}
