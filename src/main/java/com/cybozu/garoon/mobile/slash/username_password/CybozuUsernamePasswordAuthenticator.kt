/*
 * Logs in with a username and password in two calls: it fetches a request token, then posts the
 * login form with it. On success it returns the token from the login response. It also returns a
 * credential configuration built from the same username and password plus the held URL and session
 * protection configuration. A SlashApiError calling for a password reset or two-factor step
 * becomes a Next status, and other API errors become a UsernamePasswordAuthenticationError or are
 * rethrown. All work runs on the injected dispatcher.
 */
package com.cybozu.garoon.mobile.slash.username_password

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.createCredentialConfigurationFromCybozu
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService
import com.cybozu.garoon.mobile.slash.datasource.network.login.LoginRequest
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CybozuUsernamePasswordAuthenticator(
    private val url: URL,
    private val configuration: SessionProtectionConfiguration,
    private val authService: AuthService,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun authenticate(
        username: String,
        password: String
    ): AuthenticationStatus<out UsernamePasswordAdditionalProcess> {
        return withContext(coroutineDispatcher) {
            // This runs outside the try, so any exception from fetching the token reaches the
            // caller as is, never turned into Next or an authentication error.
            val requestTokenResponse = authService.getToken()

            try {
                val loginResponse = authService.login(
                    requestToken = requestTokenResponse.result.token,
                    form = LoginRequest(
                        username = username,
                        password = password
                    )
                )

                // Success carries the token from the login response, not the one used to send the
                // request.
                val credential = loginResponse.result.requestToken
                val credentialConfiguration = createCredentialConfigurationFromCybozu(
                    username,
                    password,
                    url,
                    configuration
                )

                return@withContext AuthenticationStatus.Success(
                    RequestToken(credential),
                    credentialConfiguration
                )
            } catch (error: SlashApiError) {
                // For example, ExpiredPassword gives Next(PasswordReset), while LockedAccount
                // falls to else and is thrown as
                // UsernamePasswordAuthenticationError.LockedAccount.
                when (error.type) {
                    SlashErrorType.ExpiredPassword,
                    SlashErrorType.LegacyPassword,
                    SlashErrorType.TemporaryPassword-> {
                        return@withContext AuthenticationStatus.Next(
                            UsernamePasswordAdditionalProcess.PasswordReset
                        )
                    }
                    SlashErrorType.TwoFactorAuthenticationRequired,
                    SlashErrorType.TwoFactorAuthenticationFailed-> {
                        return@withContext AuthenticationStatus.Next(
                            UsernamePasswordAdditionalProcess.TwoFactorAuthentication
                        )
                    }
                    else -> throw error.toAuthenticationError() ?: error
                }
            }
        }
    }
}

/**
 * Returns null for any type it does not map, so the caller rethrows the original SlashApiError.
 * InvalidParameters is matched by type with is, and the others by equality.
 */
private fun SlashApiError.toAuthenticationError(): UsernamePasswordAuthenticationError? {
    return when (type) {
        is SlashErrorType.InvalidParameters -> UsernamePasswordAuthenticationError.InvalidCredentials
        SlashErrorType.LockedAccount -> UsernamePasswordAuthenticationError.LockedAccount
        SlashErrorType.SamlOnlyAllowed -> UsernamePasswordAuthenticationError.SamlOnlyAllowed
        else -> null
    }
}
