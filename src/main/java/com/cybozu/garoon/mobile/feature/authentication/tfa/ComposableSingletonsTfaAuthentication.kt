/*
 * Holds fixed composable lambdas that render TfaAuthenticationScreen with sample inputs, plus one
 * that draws a back-arrow icon. The four screen lambdas share the same preview domain and vary
 * only the token, the authResult and the requiredTfaUpdate flag. Together they cover an empty
 * form, a pending result, and an error with and without the update notice. As vals of an object,
 * each lambda is created once and reused by every caller.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult

import java.net.URL

/**
 * Fixed composable lambdas. Each renders TfaAuthenticationScreen with one mix of token, authResult
 * and required update, or draws the back-arrow icon.
 */
internal object ComposableSingletonsTfaAuthenticationKt {

    /**
     * Mirrors TfaAuthenticationUiState.Empty, which has a blank token and no result, except that a
     * domain is set here.
     */
    @Suppress("backend:LambdaParameterNaming")
    internal val emptyTokenPreview: @Composable () -> Unit = @Composable {
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://preview.example"),
                token = "",
            ),
            authResult = null,
            requiredTfaUpdate = false,
        )
    }

    @Suppress("backend:LambdaParameterNaming")
    internal val loadingPreview: @Composable () -> Unit = @Composable {
        // A six-digit token while the result is still loading.
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://preview.example"),
                token = "123456",
            ),
            authResult = AuthResult.Loading,
            requiredTfaUpdate = false,
        )
    }

    /**
     * Pairs with errorPreview, which differs only in requiredTfaUpdate, so the two show what that
     * flag adds to an error screen.
     */
    @Suppress("backend:LambdaParameterNaming")
    internal val errorWithRequiredUpdatePreview: @Composable () -> Unit = @Composable {
        // An error result while a required update is shown, so both messages show at once.
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://preview.example"),
                token = "123456",
            ),
            authResult = AuthResult.Error(
                cause = AuthGeneralError(
                    cause = Throwable(),
                ),
            ),
            requiredTfaUpdate = true,
        )
    }

    /**
     * Back-arrow icon whose content description is the shared go-back string, so accessibility
     * services have a label to announce.
     */
    @Suppress("backend:LambdaParameterNaming")
    internal val backIcon: @Composable () -> Unit = @Composable {
        // The unqualified R is the design-system R imported above, so the drawable comes from
        // there; the string uses the fully qualified strings-module R because the two share the
        // simple name R.
        Icon(
            painter = painterResource(
                R.drawable.arrow_back_24px,
            ),
            contentDescription = stringResource(
                com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description,
            ),
        )
    }

    @Suppress("backend:LambdaParameterNaming")
    internal val errorPreview: @Composable () -> Unit = @Composable {
        // The same error without the required update.
        TfaAuthenticationScreen(
            input = TfaAuthenticationInput(
                domain = URL("https://preview.example"),
                token = "123456",
            ),
            authResult = AuthResult.Error(
                cause = AuthGeneralError(
                    cause = Throwable(),
                ),
            ),
            requiredTfaUpdate = false,
        )
    }
}
