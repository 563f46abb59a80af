/*
 * Sealed interface that limits which authentication errors the reauthentication UI may show; each
 * case supplies its own message text.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError

/**
 * These are authentication errors allowed to be shown in reauthentication UI.
 */
sealed interface ReauthenticationAuthUiError : AuthError {
    object LockedAccount : ReauthenticationAuthUiError {
        /**
         * This is composable because it reads a string resource, so it can only be called during
         * composition.
         */
        @Composable
        override fun errorMessage(): String =
            stringResource(id = com.cybozu.garoon.mobile.strings.R.string.reauthentication_error_locked_account_error_message)
    }
}
