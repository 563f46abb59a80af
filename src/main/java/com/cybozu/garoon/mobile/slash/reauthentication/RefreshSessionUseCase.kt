/*
 * Signs in again with a saved Cybozu account's username and password and turns the authenticator's
 * result into the next AuthStep. Only the invalid-credentials error is caught, and it leads back
 * to the username/password login step. A Next status picks password reset or two-factor
 * authentication from the reported additional process. Success stores the new request token and
 * credential configuration before reporting completion.
 */
package com.cybozu.garoon.mobile.slash.reauthentication

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import com.cybozu.garoon.mobile.slash.username_password.CybozuUsernamePasswordAuthenticator
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAdditionalProcess
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthenticationError
import javax.inject.Inject

class RefreshSessionUseCase @Inject constructor(
    private val usernamePasswordAuthenticator: CybozuUsernamePasswordAuthenticator,
    private val saveCredentialUseCase: SaveCredentialUseCase,
) {
    suspend operator fun invoke(
        cybozuAccount: CybozuAccount,
    ): AuthStep {
        val authenticationStatus = try {
            usernamePasswordAuthenticator.authenticate(
                username = cybozuAccount.username,
                password = cybozuAccount.password,
            )
        } catch (e: UsernamePasswordAuthenticationError.InvalidCredentials) {
            return AuthStep.UsernamePasswordLogin
        }
        when (authenticationStatus) {
            is AuthenticationStatus.Next -> {
                // The cast lets this when cover both UsernamePasswordAdditionalProcess cases
                // without an else. A process of another type makes the cast throw.
                return when (authenticationStatus.process as UsernamePasswordAdditionalProcess) {
                    UsernamePasswordAdditionalProcess.PasswordReset -> AuthStep.PasswordReset
                    UsernamePasswordAdditionalProcess.TwoFactorAuthentication -> AuthStep.TwoFactorAuth
                }
            }
            is AuthenticationStatus.Success -> {
                // The save runs before Complete is returned, so if saving throws, the caller never
                // sees Complete.
                saveCredentialUseCase(authenticationStatus.requestToken, authenticationStatus.credentialConfiguration)
                return AuthStep.Complete
            }
        }
    }
}
