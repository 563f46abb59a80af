/*
 * Performs the second login step: fetches a fresh request token, sends the stored username and
 * password along with the one-time password, and turns the reply into a success status holding the
 * server's new request token and a credential configuration. API failures are mapped to this
 * package's two sealed error types, credential errors first, then one-time password errors.
 * Anything unmatched is rethrown as is.
 */
package com.cybozu.garoon.mobile.slash.tfa

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import com.cybozu.garoon.mobile.slash.datasource.database.createCredentialConfigurationFromCybozu
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.ValidationErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService
import com.cybozu.garoon.mobile.slash.datasource.network.login.LoginRequest
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetConfiguration
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CybozuTwoFactorAuthenticator(
    private val username: String,
    private val password: String,
    private val url: URL,
    private val protectionConfiguration: SessionProtectionConfiguration,
    private val resetConfiguration: PasswordResetConfiguration?,
    private val authService: AuthService,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend fun authenticate(token: String): AuthenticationStatus.Success = withContext(coroutineDispatcher) {
        // A new request token is fetched on each call, outside the try, so a failure here reaches
        // the caller as thrown, without the error mapping below.
        val requestToken = authService.getToken().result.token
        try {
            val request = LoginRequest(
                username = username,
                password = password,
                tfaPassword = token,
                registerTfaTrustedDevice = true,
                newPassword = resetConfiguration?.newPassword,
                retypePassword = resetConfiguration?.confirmationPassword
            )
            authenticate(requestToken = requestToken, loginRequest = request)
        } catch (e: SlashApiError) {
            // Credential and lock errors are tried before one-time password errors; a
            // SlashApiError matching neither is rethrown unchanged.
            e.toTwoFactorAuthenticationError()?.let { throw it }
            e.toOneTimePasswordError()?.let { throw it }
            throw e
        }
    }

    private suspend fun authenticate(
        requestToken: String,
        loginRequest: LoginRequest
    ): AuthenticationStatus.Success {
        val response = authService.login(requestToken, loginRequest)
        val configuration = createCredentialConfigurationFromCybozu(
            username = this@CybozuTwoFactorAuthenticator.username,
            password = resetConfiguration?.newPassword ?: this@CybozuTwoFactorAuthenticator.password,
            url = url,
            protectionConfiguration = protectionConfiguration,
            additionalVerification = CybozuAccount.AdditionalVerification.TwoFactorAuthentication
        )
        return AuthenticationStatus.Success(
            RequestToken(response.result.requestToken),
            configuration
        )
    }
}

/**
 * Returns null for any error that is not a one-time password problem, so the caller can try other
 * mappings or rethrow.
 */
internal fun SlashApiError.toOneTimePasswordError() : OneTimePasswordError? =
    when (type) {
        is SlashErrorType.InvalidParameters -> {
            when (type.type) {
                is ValidationErrorType.TfaPassword -> OneTimePasswordError.UnsupportedFormat
                else -> null
            }
        }
        SlashErrorType.TwoFactorAuthenticationFailed -> OneTimePasswordError.InvalidOneTimePassword
        else -> null
    }

/**
 * Maps a rejected login or a locked account; any other error yields null.
 */
internal fun SlashApiError.toTwoFactorAuthenticationError() : TwoFactorAuthenticationError? =
    when (type) {
        is SlashErrorType.InvalidParameters -> {
            when (type.type) {
                is ValidationErrorType.LoginFailure -> TwoFactorAuthenticationError.InvalidCredentials
                else -> null
            }
        }
        SlashErrorType.LockedAccount -> TwoFactorAuthenticationError.LockedAccount
        else -> null
    }
