/*
 * Refreshes the session for a Cybozu account after the user enters new Basic authentication
 * credentials. It first loads the credential configuration, then refreshes the session, and
 * finally wraps the Basic username and password as session protection. When the refresh reports
 * that a two-factor or password-reset step comes next, that follow-up step's parameters are saved
 * together with the new Basic credentials. The auth step is returned either way.
 */
package com.cybozu.garoon.mobile.slash.basic

import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.BasicAuthenticationConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.reauthentication.RefreshSessionUseCase
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase

import javax.inject.Inject

class RefreshSessionWithNewBasicAuthUseCase @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
    private val refreshSessionUseCase: RefreshSessionUseCase,
    private val saveTwoFactorAuthStepParamUseCase: SaveTwoFactorAuthStepParamUseCase,
    private val savePasswordResetAuthStepParamUseCase: SavePasswordResetAuthStepParamUseCase
) {
    suspend fun invoke(
        cybozuAccount: CybozuAccount,
        basicUsername: String,
        basicPassword: String
    ): AuthStep {
        // A missing configuration throws a message-less IllegalStateException before any refresh
        // is attempted, so nothing is refreshed or saved in that case.
        val credentialConfiguration =
            credentialConfigurationLoader.loadConfig()
                ?: throw IllegalStateException()

        // The environment from the configuration loaded above becomes the url of whichever step
        // parameter is saved below.
        val authStep = refreshSessionUseCase.invoke(cybozuAccount)
        val sessionProtectionConfiguration =
            SessionProtectionConfiguration.Basic(
                BasicAuthenticationConfiguration(
                    username = basicUsername,
                    password = basicPassword
                )
            )
        // Only the two branches below save anything. For any other step, such as a completed
        // login, nothing is stored and the step is returned unchanged.
        when (authStep) {
            AuthStep.TwoFactorAuth -> {
                // passwordResetConfiguration is null here because this path has no password-reset
                // data to pass along.
                saveTwoFactorAuthStepParamUseCase.invoke(
                    username = cybozuAccount.username,
                    password = cybozuAccount.password,
                    url = credentialConfiguration.environment,
                    sessionProtectionConfiguration = sessionProtectionConfiguration,
                    passwordResetConfiguration = null
                )
            }
            // For example, if the refresh returns PasswordReset, the account's username and
            // password plus the new Basic credentials are saved for the reset screen, and
            // PasswordReset is returned.
            AuthStep.PasswordReset -> {
                savePasswordResetAuthStepParamUseCase.invoke(
                    username = cybozuAccount.username,
                    password = cybozuAccount.password,
                    url = credentialConfiguration.environment,
                    sessionProtectionConfiguration = sessionProtectionConfiguration
                )
            }
            else -> {  }
        }

        return authStep
    }
}
