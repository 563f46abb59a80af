/*
 * Prepares the stored parameters for one step of reauthentication from the saved credential
 * configuration. The configuration's account provider decides whether a Cybozu account exists.
 * That account supplies the username, and for the two-factor and password-reset steps also the
 * password. These go to the matching save use case along with the environment URL and, for every
 * step except basic auth, a session protection configuration. The SAML step only clears cookies.
 */
package com.cybozu.garoon.mobile.slash.reauthentication

import com.cybozu.garoon.mobile.slash.ClearCookiesUseCase
import com.cybozu.garoon.mobile.slash.basic.SaveBasicAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.password_reset.SavePasswordResetAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.tfa.SaveTwoFactorAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase

import javax.inject.Inject

class SetupReauthenticationAuthStepUseCase @Inject constructor(
    private val credentialLoader: CredentialConfigurationLoader,
    private val saveBasicAuthStepParamUseCase: SaveBasicAuthStepParamUseCase,
    private val saveUsernamePasswordAuthStepParamUseCase: SaveUsernamePasswordAuthStepParamUseCase,
    private val saveTwoFactorAuthStepParamUseCase: SaveTwoFactorAuthStepParamUseCase,
    private val savePasswordResetAuthStepParamUseCase: SavePasswordResetAuthStepParamUseCase,
    private val clearCookiesUseCase: ClearCookiesUseCase,
) {
    suspend operator fun invoke(authStep: AuthStep) {

        // The configuration is loaded before the step is examined, so a missing configuration
        // throws even for Complete.
        val config = credentialLoader.loadConfig() ?: throw IllegalStateException()

        // A SAML identity provider carries no Cybozu account, so cybozuAccount is null for it.
        val cybozuAccount = when (val idp = config.category.accountProvider) {
            is AccountProvider.Cybozu -> idp.cybozuAccount
            is AccountProvider.SamlIdp -> null
        }
        when (authStep) {
            AuthStep.Complete -> return
            // Basic auth accepts a null username, so it also works when the provider is SAML.
            AuthStep.BasicAuth -> saveBasicAuthStepParamUseCase(
                url = config.environment,
                username = cybozuAccount?.username,
            )

            AuthStep.UsernamePasswordLogin -> {
                // This step needs the Cybozu account, so a SAML configuration throws here. The
                // check also smart-casts cybozuAccount to non-null for the call below.
                cybozuAccount ?: throw IllegalStateException()
                saveUsernamePasswordAuthStepParamUseCase(
                    url = config.environment,
                    username = cybozuAccount.username,
                    sessionProtectionConfiguration = config.category.createSessionProtectionConfiguration(),
                )
            }

            AuthStep.TwoFactorAuth -> {
                cybozuAccount ?: throw IllegalStateException()
                // No password reset configuration is passed when this step is set up for
                // reauthentication.
                saveTwoFactorAuthStepParamUseCase(
                    username = cybozuAccount.username,
                    password = cybozuAccount.password,
                    url = config.environment,
                    sessionProtectionConfiguration = config.category.createSessionProtectionConfiguration(),
                    passwordResetConfiguration = null
                )
            }

            AuthStep.PasswordReset -> {
                cybozuAccount ?: throw IllegalStateException()
                savePasswordResetAuthStepParamUseCase(
                    username = cybozuAccount.username,
                    password = cybozuAccount.password,
                    url = config.environment,
                    sessionProtectionConfiguration = config.category.createSessionProtectionConfiguration(),
                )
            }

            // Nothing is saved for SAML. Only the cookies are cleared.
            AuthStep.SAML -> {
                clearCookiesUseCase()
            }

            // The remaining steps take no parameters from the saved configuration.
            AuthStep.ConnectionSetting,
            AuthStep.ClientCertificate,
            AuthStep.ClientCertificatePfx -> Unit
        }
    }
}
