/*
 * Holds composable lambdas as properties of one object, so each lambda is built once and reused
 * instead of being recreated on every recomposition. The preview lambdas render
 * SAMLAuthenticationErrorScreen with fixed SAMLAuthenticationUiState values. They differ only in
 * idpLoginResult, authResult and requiredSAMLUpdate, while idpLoginChallenge stays false and
 * isChromeAvailable stays true in each of them. The icon and label lambdas are content slots that
 * read their drawable and string resources when they compose. No state is shared between the
 * lambdas, and no call order is needed.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult
import com.cybozu.garoon.mobile.slash.saml.CodeVerifier
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginError
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginResult

/**
 * Shared composable lambdas of the SAML authentication screen and its previews.
 */
internal object ComposableSingletons {
    /**
     * Baseline case with both results null, so there is neither an IdP outcome nor an app
     * authentication outcome to report; compare it with the failure previews to see what the
     * screen shows with nothing to report.
     */
    val noErrorPreview: @Composable () -> Unit = {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = null,
                authResult = null,
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = false,
        )
    }

    /**
     * painterResource and stringResource can only be called during composition, so the icon is
     * kept as a lambda rather than a prebuilt value; the content description lets screen readers
     * announce the back action.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back_24px),
            contentDescription = stringResource(id = com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description),
        )
    }

    /**
     * IdP login cancelled by the user while a SAML update is required (requiredSAMLUpdate = true).
     */
    val userCancelledWithRequiredUpdatePreview: @Composable () -> Unit = {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = SAMLIdpLoginResult.Failure(SAMLIdpLoginError.UserCancelled),
                authResult = null,
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = true,
        )
    }

    /**
     * The RowScope receiver matches slots typed RowScope.() -> Unit, such as Material3 Button
     * content. This label uses bodyLarge, while the retry label uses labelLarge.
     */
    val loginWithoutSamlButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(com.cybozu.garoon.mobile.strings.R.string.saml_authentication_login_without_saml_button_label),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Same cancelled-login state as the required-update preview, but for a first login, so back
     * and login without SAML are offered.
     */
    val userCancelledPreview: @Composable () -> Unit = {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = SAMLIdpLoginResult.Failure(SAMLIdpLoginError.UserCancelled),
                authResult = null,
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = false,
        )
    }

    /**
     * Same slot shape as the label above, so either lambda can be passed wherever a row-scoped
     * button body is expected.
     */
    val retryButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(com.cybozu.garoon.mobile.strings.R.string.saml_authentication_retry_button_label),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /**
     * IdP login succeeded but app authentication then failed with a general error, so the error
     * shows even though idpLoginResult is Success.
     */
    val authErrorPreview: @Composable () -> Unit = {
        SAMLAuthenticationErrorScreen(
            state = SAMLAuthenticationUiState(
                idpLoginResult = SAMLIdpLoginResult.Success(
                    codeVerifier = CodeVerifier(),
                    oneTimeToken = "",
                ),
                authResult = AuthResult.Error(cause = AuthGeneralError(cause = Throwable())),
                idpLoginChallenge = false,
                isChromeAvailable = true,
            ),
            requiredSAMLUpdate = false,
        )
    }
}
