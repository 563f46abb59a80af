/*
 * Holds the screen state: the form input, the latest authentication result or null, and a logout
 * flag that defaults to false.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import com.cybozu.garoon.mobile.feature.authentication.AuthResult

data class TfaAuthenticationUiState(
    val input: TfaAuthenticationInput,
    val authResult: AuthResult?,
    val logout: Boolean = false,
) {
    companion object {
        val Empty = TfaAuthenticationUiState(
            input = TfaAuthenticationInput.Empty,
            authResult = null,
        )
    }
}

/**
 * True only for an Error whose cause is OneTimePasswordIncorrect; a null receiver or any result
 * that is not an Error gives false.
 */
fun AuthResult?.isOneTimePasswordIncorrect() =
    this is AuthResult.Error && cause is TfaAuthenticationUiError.OneTimePasswordIncorrect
