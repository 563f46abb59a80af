/*
 * Holds the SAML sign-in screen's state and derives from it whether to start the identity-provider
 * login and whether, and with which message, to show an error. A missing Chrome outranks a failed
 * IdP login, which outranks the auth result.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.feature.authentication.isSubmissionError
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginError
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginResult
import com.cybozu.garoon.mobile.strings.R

data class SAMLAuthenticationUiState(
    private val idpLoginResult: SAMLIdpLoginResult? = null,
    val authResult: AuthResult? = null,
    private val idpLoginChallenge: Boolean,
    private val isChromeAvailable: Boolean,
    val logout: Boolean = false,
) {
    /**
     * The IdP login starts only when both flags hold; without Chrome it never starts, and hasError
     * is true instead.
     */
    val shouldIdpLogin = idpLoginChallenge && isChromeAvailable
    val hasError = !isChromeAvailable ||
        idpLoginResult is SAMLIdpLoginResult.Failure ||
        authResult.isSubmissionError()

    /**
     * Must be called from a composable because stringResource reads resources from the
     * composition; returns an empty string when no case matches.
     */
    @Composable
    fun getErrorMessage(requiredSAMLUpdate: Boolean): String {
        return if (!isChromeAvailable) {
            stringResource(R.string.saml_authentication_chrome_unavailable_error_message)
        } else if (idpLoginResult is SAMLIdpLoginResult.Failure) {
            when (idpLoginResult.error) {
                // A cancellation gets a different message when a SAML update was required.
                SAMLIdpLoginError.UserCancelled -> stringResource(
                    if (requiredSAMLUpdate) {
                        R.string.saml_authentication_update_cancel_error_message
                    } else {
                        R.string.saml_authentication_cancel_error_message
                    },
                )
                // The remaining IdP errors are wrapped in AuthGeneralError to reuse its shared
                // message lookup.
                SAMLIdpLoginError.InvalidCallbackURL,
                SAMLIdpLoginError.Unsupported,
                -> AuthGeneralError(idpLoginResult.error).errorMessage()
            }
        } else if (authResult is AuthResult.Error) {
            authResult.cause.errorMessage()
        } else {
            ""
        }
    }
}
