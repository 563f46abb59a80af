/*
 * Completes a required password change by logging in again with a new password. resetPassword
 * fetches a fresh login token, then sends the held username and old password along with the new
 * and confirmation passwords. On success it returns the new request token and credentials built
 * from the new password. On failure, toResettingError sorts the API error: two-factor
 * authentication yields a Next step, mapped rule violations are thrown as ResettingError, and all
 * other errors are rethrown unchanged.
 */
package com.cybozu.garoon.mobile.slash.password_reset

import com.cybozu.garoon.mobile.slash.AuthenticationStatus
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.createCredentialConfigurationFromCybozu
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.ValidationErrorType
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService
import com.cybozu.garoon.mobile.slash.datasource.network.login.LoginRequest
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CybozuPasswordResetProcessor(
    private val username: String,
    private val password: String,
    private val url: URL,
    private val configuration: SessionProtectionConfiguration,
    private val authService: AuthService,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun resetPassword(
        newPassword: String,
        confirmationPassword: String
    ): AuthenticationStatus<ResettingAdditionalProcess> = withContext(coroutineDispatcher) {
        // The token request sits outside the try, so its failures propagate raw and never pass
        // through the reset-error mapping.
        val loginToken = authService.getToken().result.token
        // The arguments are positional: the old password authenticates, the two nulls leave the
        // middle fields unset, and the new and confirmation passwords follow.
        val loginRequest = LoginRequest(
            username,
            password,
            null,
            null,
            newPassword,
            confirmationPassword,
        )
        try {
            val response = authService.login(loginToken, loginRequest)
            // The credentials are built with newPassword, not the original password, so later
            // logins use the changed one.
            AuthenticationStatus.Success(
                RequestToken(response.result.requestToken),
                createCredentialConfigurationFromCybozu(
                    username = username,
                    password = newPassword,
                    url = url,
                    protectionConfiguration = configuration,
                )
            )
        } catch (e: SlashApiError) {
            val error = e.toResettingError()
            when (e.type) {
                SlashErrorType.TwoFactorAuthenticationRequired -> {
                    AuthenticationStatus.Next(ResettingAdditionalProcess.TwoFactorAuthentication)
                }
                else -> {
                    // For example, PasswordLengthTooShort is thrown as a ResettingError with the
                    // same id and message. Any type the mapper returns null for rethrows the
                    // original SlashApiError.
                    throw error ?: e
                }
            }
        }
    }
}

/**
 * Translates a SlashApiError into a ResettingError when its type is a password-rule violation,
 * keeping the id. It returns null for every other type, so the caller rethrows the original error.
 */
private fun SlashApiError.toResettingError(): ResettingError? {
    return when (val localType = type) {
        is SlashErrorType.InvalidParameters -> when (val innerType = localType.type) {
            is ValidationErrorType.RetypePassword -> {
                // For invalid-parameter errors, the message and kind come from the nested
                // ValidationErrorType. Only retype and new-password validations are mapped; other
                // nested kinds give null.
                ResettingError(
                    id = this.id,
                    message = innerType.message,
                    type = ResettingErrorType.NotMatchPassword(type = innerType),
                )
            }
            is ValidationErrorType.NewPassword -> {
                // A NewPassword validation always maps to PasswordLengthTooLong and carries the
                // inner type along.
                ResettingError(
                    id = this.id,
                    message = innerType.message,
                    type = ResettingErrorType.PasswordLengthTooLong(type = innerType),
                )
            }
            else -> null
        }
        // From here on, the flat error types reuse the outer error's own message and map
        // one-to-one onto same-named ResettingErrorType values.
        SlashErrorType.PasswordContainsIllegalCharacters -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.PasswordContainsIllegalCharacters,
            )
        }
        SlashErrorType.CannotSetPreviousPassword -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.CannotSetPreviousPassword,
            )
        }
        SlashErrorType.AlphanumericPasswordRequired -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.AlphanumericPasswordRequired,
            )
        }
        SlashErrorType.AlphanumericAndSymbolicPasswordRequired -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.AlphanumericAndSymbolicPasswordRequired,
            )
        }
        SlashErrorType.PasswordEqualToUsernameNotAllowed -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.PasswordEqualToUsernameNotAllowed,
            )
        }
        SlashErrorType.PasswordLengthTooShort -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.PasswordLengthTooShort,
            )
        }
        SlashErrorType.CannotSetPastPasswords -> {
            ResettingError(
                id = this.id,
                message = this.message,
                type = ResettingErrorType.CannotSetPastPasswords,
            )
        }
        else -> {
            null
        }
    }
}
