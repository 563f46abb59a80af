/*
 * Three fixed error cases for client certificate authentication, each a singleton that resolves
 * its own localized message through stringResource, so callers holding an AuthError can show it
 * from composable code without knowing which case it is.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.feature.authentication.AuthError
import com.cybozu.garoon.mobile.strings.R

/**
 * Sealed, so a when over these errors can be exhaustive across Expired, NotWorkingService and
 * InvalidCertificate.
 */
internal sealed interface ClientCertificateAuthenticationUiError : AuthError {
    object Expired : ClientCertificateAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.client_certificate_expired_error_message)
        }
    }

    object NotWorkingService : ClientCertificateAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.client_certificate_not_working_server_error_message)
        }
    }

    object InvalidCertificate : ClientCertificateAuthenticationUiError {
        @Composable
        override fun errorMessage(): String {
            return stringResource(R.string.client_certificate_invalid_certificate_error_message)
        }
    }
}
