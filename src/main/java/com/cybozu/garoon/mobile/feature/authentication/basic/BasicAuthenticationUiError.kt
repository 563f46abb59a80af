/*
 * Defines the errors the basic authentication screen can show, each resolving its message from
 * string resources during composition.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.strings.R

/**
 * Sealed, so a when over these errors can cover all three objects without an else branch.
 */
sealed interface BasicAuthenticationUiError : AuthError {
    object UsernamePasswordIncorrect : BasicAuthenticationUiError {
        /**
         * Composable because stringResource reads the current configuration, so errorMessage can
         * only be called from composition.
         */
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.basic_authentication_invalid_credentials_error_message)
    }

    object DomainNotFound : BasicAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.basic_authentication_domain_not_found_error_message)
    }

    object NotWorkingService : BasicAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.basic_authentication_not_working_server_error_message)
    }
}
