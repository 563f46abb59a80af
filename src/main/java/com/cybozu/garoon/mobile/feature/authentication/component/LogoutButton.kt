/*
 * Draws a text-style Material 3 button with the shared reauthentication logout label, passing the
 * caller's click handler and modifier straight through; the preview wraps it in the app theme.
 */
package com.cybozu.garoon.mobile.feature.authentication.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

@Composable
fun LogoutTextButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  TextButton(
    onClick = onClick,
    modifier = modifier,
    content = {
      Text(
        text = stringResource(R.string.common_reauthentication_logout_button_label),
        style = MaterialTheme.typography.bodyLarge,
      )
    },
  )
}

@Preview
@Composable
fun LogoutTextButtonPreview() {
  GaroonMobileTheme {
    // onClick is left empty so the preview only renders the button.
    LogoutTextButton(onClick = {})
  }
}
