/*
 * Holds fixed composable lambdas: a back-arrow icon and four UsernamePasswordLoginScreen states
 * built from constant inputs. Each state pairs an input with an auth result and a password-update
 * flag. Together they cover an empty form, a failed attempt, a loading request with a locked
 * username, and a failure during a required password update.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult

import java.net.URL

/**
 * Shared composable lambdas for the username/password login screen and its previews.
 */
internal object ComposableSingletonsUsernamePasswordLogin {

    /**
     * Loads the arrow drawable from the design-system resources and its content description from
     * the strings module, so accessibility services can announce the icon.
     */
    val goBackIcon: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.arrow_back_24px),
            contentDescription = stringResource(
                com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description,
            ),
        )
    }

    /**
     * Starting state: editable blank fields, no domain, no auth result yet and no password update
     * requested.
     */
    val emptyScreen: @Composable (() -> Unit) = {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput.Empty,
            authResult = null,
            requiredPasswordUpdate = false,
        )
    }

    /**
     * Same empty input, but the result is an Error wrapping a general error over a bare Throwable,
     * so the screen renders its error message.
     */
    val errorScreen: @Composable (() -> Unit) = {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput.Empty,
            authResult = AuthResult.Error(AuthGeneralError(Throwable())),
            requiredPasswordUpdate = false,
        )
    }

    /**
     * Username fixed to "test" and not editable, with the domain set and the result Loading, so
     * the screen shows a request in progress; the URL constructor only parses the string and does
     * not connect.
     */
    val presetUsernameScreen: @Composable (() -> Unit) = {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = false,
                username = "test",
                password = "",
                domain = URL("https://test.example"),
            ),
            authResult = AuthResult.Loading,
            requiredPasswordUpdate = false,
        )
    }

    /**
     * Like the preset-username state, but a general error is shown during a required password
     * update.
     */
    val presetUsernameErrorScreen: @Composable (() -> Unit) = {
        UsernamePasswordLoginScreen(
            input = UsernamePasswordLoginInput(
                canEditUsername = false,
                username = "test",
                password = "",
                domain = URL("https://test.example"),
            ),
            authResult = AuthResult.Error(AuthGeneralError(Throwable())),
            requiredPasswordUpdate = true,
        )
    }
}
