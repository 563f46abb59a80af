/*
 * Runs one username-password login attempt and maps the result to the next AuthStep. On success it
 * saves the returned token and credential configuration and completes. On a password reset or
 * two-factor request it saves the username, password, URL and session protection configuration for
 * that step and returns it. Exceptions thrown by the authenticator are not caught here and reach
 * the caller.
 */
package com.cybozu.garoon.mobile.slash.username_password

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParam
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase
import javax.inject.Inject

class UsernamePasswordAuthStepUseCase @Inject constructor(
    private val authenticator: CybozuUsernamePasswordAuthenticator,
    private val saveCredentialUseCase: SaveCredentialUseCase,
    private val savePasswordResetAuthStepParamUseCase: SavePasswordResetAuthStepParamUseCase,
    private val saveTwoFactorAuthStepParamUseCase: SaveTwoFactorAuthStepParamUseCase
) {
    suspend operator fun invoke(
        username: String,
        password: String,
        authStepParam: AuthStepParam.UsernamePasswordLogin
    ): AuthStep {
        // Needs no else branch: the status type is sealed, and process is typed as
        // UsernamePasswordAdditionalProcess, so the inner when covers both of its objects.
        return when (val status = authenticator.authenticate(username, password)) {
            is AuthenticationStatus.Success -> {
                saveCredentialUseCase(status.requestToken, status.credentialConfiguration)
                AuthStep.Complete
            }
            is AuthenticationStatus.Next -> when (status.process) {
                UsernamePasswordAdditionalProcess.PasswordReset -> {
                    // The URL and session protection configuration come from the passed
                    // authStepParam, not from the authenticator's own fields.
                    savePasswordResetAuthStepParamUseCase(
                        username = username,
                        password = password,
                        url = authStepParam.url,
                        sessionProtectionConfiguration = authStepParam.sessionProtectionConfiguration
                    )
                    AuthStep.PasswordReset
                }
                UsernamePasswordAdditionalProcess.TwoFactorAuthentication -> {
                    // No password reset is pending on this path.
                    saveTwoFactorAuthStepParamUseCase(
                        username = username,
                        password = password,
                        url = authStepParam.url,
                        sessionProtectionConfiguration = authStepParam.sessionProtectionConfiguration,
                        passwordResetConfiguration = null
                    )
                    AuthStep.TwoFactorAuth
                }
            }
        }
    }
}
