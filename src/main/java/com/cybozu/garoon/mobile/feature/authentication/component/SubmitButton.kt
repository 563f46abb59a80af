/*
 * Draws a Material 3 filled button that shows either a label from a string resource or a small
 * progress spinner in its place, and it ignores clicks while loading. The caller supplies the
 * enabled flag, the loading flag and the click handler. The preview keeps its own remembered
 * loading state to drive the button.
 */
package com.cybozu.garoon.mobile.feature.authentication.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R

@Composable
fun SubmitButton(
  modifier: Modifier = Modifier,
  @StringRes titleRes: Int,
  enabled: Boolean,
  isLoading: Boolean,
  onClick: () -> Unit = {},
) {
  Button(
    modifier = modifier,
    onClick = onClick,
    enabled = enabled && !isLoading,
  ) {
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = MaterialTheme.colorScheme.primary,
        strokeWidth = 2.dp,
      )
    } else {
      Text(
        text = stringResource(titleRes),
        style = MaterialTheme.typography.labelLarge,
      )
    }
  }
}

@Preview
@Composable
fun SubmitButtonPreview() {
  GaroonMobileTheme {
    var isLoading by remember { mutableStateOf(false) }
    SubmitButton(
      titleRes = R.string.connection_setting_next_button_label,
      enabled = false,
      isLoading = isLoading,
      onClick = {
        isLoading = !isLoading
      },
    )
  }
}
