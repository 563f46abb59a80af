/*
 * Holds fixed composable lambdas for the password reset feature: a back-arrow icon and four
 * PasswordResetScreen calls, all with empty input. Each lambda is created once, as a property of
 * the object, so every reader gets the same instance.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.feature.authentication.AuthGeneralError
import com.cybozu.garoon.mobile.feature.authentication.AuthResult

/**
 * Fixed composable lambdas. The four screen ones cover every pairing of an error or no result with
 * a required reset (which offers logout) false or true.
 */
object ComposableSingletons {
  /**
   * Draws the back-arrow drawable from the design system. Its go-back description is read during
   * composition, so it follows the current locale.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.arrow_back_24px),
      contentDescription = stringResource(
        id = com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description,
      ),
    )
  }

  /**
   * The error wraps a bare Throwable, so it carries no message or cause of its own.
   */
  internal val errorPreview: @Composable () -> Unit = {
    PasswordResetScreen(
      input = PasswordResetInput.Empty,
      authResult = AuthResult.Error(AuthGeneralError(Throwable())),
      requiredPasswordReset = false,
    )
  }

  /**
   * A null authResult shows the screen with no result at all.
   */
  internal val emptyPreview: @Composable () -> Unit = {
    PasswordResetScreen(
      input = PasswordResetInput.Empty,
      authResult = null,
      requiredPasswordReset = false,
    )
  }

  internal val errorWithRequiredResetPreview: @Composable () -> Unit = {
    PasswordResetScreen(
      input = PasswordResetInput.Empty,
      authResult = AuthResult.Error(AuthGeneralError(Throwable())),
      requiredPasswordReset = true,
    )
  }

  internal val requiredResetPreview: @Composable () -> Unit = {
    PasswordResetScreen(
      input = PasswordResetInput.Empty,
      authResult = null,
      requiredPasswordReset = true,
    )
  }
}
