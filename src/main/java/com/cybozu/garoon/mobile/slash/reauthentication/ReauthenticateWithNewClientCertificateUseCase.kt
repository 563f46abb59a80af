/*
 * Authenticates again with the stored Cybozu account's username and password plus the saved
 * username/password auth step parameters, and returns the resulting next auth step. Credentials
 * that are rejected as invalid turn into the username/password login step so the user can sign in
 * by hand. Every other failure is rethrown unchanged.
 */
package com.cybozu.garoon.mobile.slash.reauthentication

import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.username_password.LoadUsernamePasswordAuthStepParamUseCase
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthStepUseCase
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthenticationError
import javax.inject.Inject

class ReauthenticateWithNewClientCertificateUseCase @Inject constructor(
    private val getAccountProviderUseCase: GetAccountProviderUseCase,
    private val usernamePasswordAuthStepUseCase: UsernamePasswordAuthStepUseCase,
    private val loadUsernamePasswordAuthStepParamUseCase: LoadUsernamePasswordAuthStepParamUseCase,
) {
    suspend operator fun invoke(): AuthStep {
        val authStepParam = loadUsernamePasswordAuthStepParamUseCase()
        // Requires the stored provider to be a Cybozu account, because any other provider, or
        // none, makes this cast throw.
        val account = getAccountProviderUseCase() as AccountProvider.Cybozu
        return runCatching {
            usernamePasswordAuthStepUseCase(
                account.cybozuAccount.username,
                account.cybozuAccount.password,
                authStepParam,
            )
        }.getOrElse {
            // Only InvalidCredentials is mapped to a step. For example, a network error thrown by
            // the auth step reaches the caller as is.
            when (it) {
                is UsernamePasswordAuthenticationError.InvalidCredentials -> AuthStep.UsernamePasswordLogin
                else -> throw it
            }
        }
    }
}
