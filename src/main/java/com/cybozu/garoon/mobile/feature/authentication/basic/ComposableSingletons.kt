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
 * Four previews cover each pairing of authResult (null or Error) with waitingNext (false or true).
 * All share the empty input with only url set.
 */
@Preview
@Composable
private fun basicAuthenticationScreenPreview() {
  BasicAuthenticationScreen(
    state = BasicAuthenticationInput.empty.copy(
      url = URL("https://preview.example"),
    ),
    authResult = null,
    waitingNext = false,
  )
}

/**
 * An empty Throwable gives the general error case with no message of its own.
 */
@Preview
@Composable
private fun basicAuthenticationScreenWithResultPreview() {
  BasicAuthenticationScreen(
    state = BasicAuthenticationInput.empty.copy(
      url = URL("https://preview.example"),
    ),
    authResult = AuthResult.Error(AuthGeneralError(Throwable())),
    waitingNext = false,
  )
}

@Preview
@Composable
private fun basicAuthenticationScreenLoadingPreview() {
  BasicAuthenticationScreen(
    state = BasicAuthenticationInput.empty.copy(
      url = URL("https://preview.example"),
    ),
    authResult = null,
    waitingNext = true,
  )
}

/**
 * Error result together with waitingNext true, the one pairing the other previews leave out.
 */
@Preview
@Composable
private fun basicAuthenticationScreenWithErrorLoadingPreview() {
  BasicAuthenticationScreen(
    state = BasicAuthenticationInput.empty.copy(
      url = URL("https://preview.example"),
    ),
    authResult = AuthResult.Error(AuthGeneralError(Throwable())),
    waitingNext = true,
  )
}
