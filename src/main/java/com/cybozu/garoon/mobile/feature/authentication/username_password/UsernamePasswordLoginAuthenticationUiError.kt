/*
 * Defines the two login failures this screen can report, each a singleton that looks up its
 * user-facing message in string resources. The interface is sealed and extends AuthError, so code
 * can match on these cases exhaustively.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.strings.R

sealed interface UsernamePasswordLoginAuthenticationUiError : AuthError {

    object UsernamePasswordIncorrect : UsernamePasswordLoginAuthenticationUiError {
        /**
         * stringResource means this message can only be read inside a composable.
         */
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.username_password_login_invalid_credentials_error_message)
    }

    object LockedAccount : UsernamePasswordLoginAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.username_password_login_locked_account_error_message)
    }
}
