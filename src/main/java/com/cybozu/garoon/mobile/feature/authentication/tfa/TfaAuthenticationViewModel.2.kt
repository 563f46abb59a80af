package com.cybozu.garoon.mobile.feature.authentication.tfa

import com.cybozu.garoon.mobile.feature.authentication.AuthApiError
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep
import com.cybozu.garoon.mobile.slash.datasource.network.SlashApiError
import com.cybozu.garoon.mobile.slash.tfa.OneTimePasswordError
import com.cybozu.garoon.mobile.slash.tfa.TwoFactorAuthenticationError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Emits one Loading first, then a Success per step; a failure ends the flow with a single Error
 * instead of throwing.
 */
private fun Flow<AuthStep>.mapToAuthResult(): Flow<AuthResult> {
    val kotlinFlow = this
    // catch is placed last so it covers the source flow and map; exceptions thrown by the
    // collector still propagate.
    return kotlinFlow
        .map { AuthResult.Success(it) }
        .onStart { emit(AuthResult.Loading) }
        .catch {
            // The first matching branch wins; unlisted errors become AuthGeneralError.
            val authError: AuthError = when (it) {
                is TwoFactorAuthenticationError.InvalidCredentials ->
                    TfaAuthenticationUiError.UsernamePasswordIncorrect // Incorrect username and/or password.
                is TwoFactorAuthenticationError.LockedAccount ->
                    TfaAuthenticationUiError.LockedAccount
                is OneTimePasswordError ->
                    TfaAuthenticationUiError.OneTimePasswordIncorrect
                is SlashApiError ->
                    AuthApiError(
                        it.message,
                        it.type
                    )
                else -> AuthGeneralError(it)
            }
            emit(AuthResult.Error(authError))
        }
}
