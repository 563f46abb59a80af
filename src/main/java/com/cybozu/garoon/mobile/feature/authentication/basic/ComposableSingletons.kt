package com.cybozu.garoon.mobile.feature.authentication.basic

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult

import java.net.URL

// Back arrow shown as the navigation icon of the screen
internal val BackNavigationIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(R.drawable.arrow_back_24px),
    contentDescription = stringResource(com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description),
  )
}

/**
 * Four previews cover no result, an error, loading, and an error during a required update.
 * All share the empty input with only the domain set.
 */
@Preview
@Composable
private fun basicAuthenticationScreenPreview() {
  BasicAuthenticationScreen(
    input = BasicAuthenticationInput.Empty.copy(
      domain = URL("https://preview.example"),
    ),
    authResult = null,
    requiredBasicAuthUpdate = false,
  )
}

/**
 * An empty Throwable gives the general error case with no message of its own.
 */
@Preview
@Composable
private fun basicAuthenticationScreenWithResultPreview() {
  BasicAuthenticationScreen(
    input = BasicAuthenticationInput.Empty.copy(
      domain = URL("https://preview.example"),
    ),
    authResult = AuthResult.Error(AuthGeneralError(Throwable())),
    requiredBasicAuthUpdate = false,
  )
}

@Preview
@Composable
private fun basicAuthenticationScreenLoadingPreview() {
  BasicAuthenticationScreen(
    input = BasicAuthenticationInput.Empty.copy(
      domain = URL("https://preview.example"),
    ),
    authResult = AuthResult.Loading,
    requiredBasicAuthUpdate = false,
  )
}

/**
 * Error result together with a required update, so both messages are stacked.
 */
@Preview
@Composable
private fun basicAuthenticationScreenWithErrorLoadingPreview() {
  BasicAuthenticationScreen(
    input = BasicAuthenticationInput.Empty.copy(
      domain = URL("https://preview.example"),
    ),
    authResult = AuthResult.Error(AuthGeneralError(Throwable())),
    requiredBasicAuthUpdate = true,
  )
}
