package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.strings.R

/**
 * Errors specific to SAML authentication.
 */
internal sealed interface SAMLAuthenticationUiError : AuthError {
    /**
     * The authenticated user differs from the user being updated.
     */
    object DifferentUser : SAMLAuthenticationUiError {
        /**
         * Composable because stringResource reads resources from the composition, so the message
         * can only be built during composition.
         */
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.saml_authentication_update_different_user_error_message)
    }
}
