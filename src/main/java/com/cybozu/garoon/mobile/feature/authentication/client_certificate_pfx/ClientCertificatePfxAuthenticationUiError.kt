/*
 * Maps failures of the PFX certificate sign-in to text for the UI. Each case is a stateless
 * singleton that overrides errorMessage from AuthError with a localized string, so the message can
 * only be read from a composable.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.strings.R

sealed interface ClientCertificatePfxAuthenticationUiError : AuthError {
    object Expired : ClientCertificatePfxAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.client_certificate_expired_error_message)
    }

    /**
     * A wrong password and an unreadable certificate share this one case, so the message cannot
     * tell them apart.
     */
    object InvalidPasswordOrBrokenCertificate : ClientCertificatePfxAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.client_certificate_pfx_invalid_password_or_broken_certificate_error_message)
    }

    object NotWorkingService : ClientCertificatePfxAuthenticationUiError {
        @Composable
        override fun errorMessage(): String =
            stringResource(R.string.client_certificate_not_working_server_error_message)
    }
}
