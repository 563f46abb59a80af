/*
 * Defines the authentication errors for this screen, each resolving its message from a string
 * resource during composition.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.feature.authentication.FormValidationError
import com.cybozu.garoon.mobile.strings.R

/**
 * Because the interface is sealed, a when over these errors can be exhaustive; each case is an
 * object, so it can be matched by type or by identity.
 */
sealed interface TfaAuthenticationUiError : AuthError {

    object LockedAccount : TfaAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.tfa_authentication_locked_account_error_message)
        }
    }

    /**
     * Only this error also implements FormValidationError, and isOneTimePasswordIncorrect in the
     * UI state file matches on it.
     */
    object OneTimePasswordIncorrect : TfaAuthenticationUiError, FormValidationError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.tfa_authentication_one_time_password_error_message)
        }
    }

    object UsernamePasswordIncorrect : TfaAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.tfa_authentication_invalid_credentials_error_message)
        }
    }
}
