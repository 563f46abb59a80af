/*
 * Wraps a password-reset ResettingError as an AuthError, so Compose UI can show its text through
 * errorMessage.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.slash.password_reset.ResettingError

sealed interface ResetPasswordAuthenticationUiError : AuthError {
    data class InvalidPassword(
        val error: ResettingError
    ) : ResetPasswordAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            // Passes the reset error's own message through unchanged, with no string resource
            // lookup here.
            return error.message
        }
    }
}
