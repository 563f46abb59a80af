/*
 * Submits a new password through the processor and turns the resulting authentication status into
 * the next auth step. On success the returned token and credential configuration are saved and the
 * flow completes. When two-factor authentication is still required, the earlier login inputs and
 * both passwords are stored as two-factor parameters, and that step is returned.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase
import javax.inject.Inject

class PasswordResetAuthStepUseCase @Inject constructor(
    private val processor: CybozuPasswordResetProcessor,
    private val saveCredentialUseCase: SaveCredentialUseCase,
    private val saveTwoFactorAuthStepParamUseCase: SaveTwoFactorAuthStepParamUseCase,
) {

    suspend operator fun invoke(
        newPassword: String,
        confirmationPassword: String,
        authStepParam: AuthStepParam.PasswordReset,
    ): AuthStep {
        val nextStep = processor.resetPassword(newPassword, confirmationPassword)
        return when (nextStep) {
            is AuthenticationStatus.Success -> {
                // Credentials are saved only on Success; the Next branch stores parameters but no
                // credential.
                saveCredentialUseCase(nextStep.requestToken, nextStep.credentialConfiguration)
                AuthStep.Complete
            }

            is AuthenticationStatus.Next -> {
                // Casting to the sealed type makes this when exhaustive over its single subtype; a
                // process of any other type throws ClassCastException here.
                when (nextStep.process as ResettingAdditionalProcess) {
                    ResettingAdditionalProcess.TwoFactorAuthentication -> {
                        saveTwoFactorAuthStepParamUseCase(
                            username = authStepParam.username,
                            password = authStepParam.password,
                            url = authStepParam.url,
                            sessionProtectionConfiguration = authStepParam.sessionProtectionConfiguration,
                            passwordResetConfiguration = PasswordResetConfiguration(
                                newPassword = newPassword,
                                confirmationPassword = confirmationPassword
                            )
                        )
                        AuthStep.TwoFactorAuth
                    }
                }
            }
        }
    }
}
