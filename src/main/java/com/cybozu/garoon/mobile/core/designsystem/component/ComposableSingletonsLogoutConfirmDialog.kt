/*
 * Supplies the parts of a logout confirmation dialog as separate composable lambdas: a warning
 * icon, a title, a description and two button labels. All the text is resolved from the strings
 * module's resources when it is composed.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * The null contentDescription marks the icon as decorative, so accessibility services do not
 * announce it.
 */
private val LogoutWarningIcon: @Composable () -> Unit =
  {
    Icon(
      painter = painterResource(R.drawable.warning_24px),
      contentDescription = null,
    )
  }

private val LogoutDialogTitle: @Composable () -> Unit =
  {
    Text(stringResource(StringsR.string.logout_dialog_title_label))
  }

private val LogoutDialogDescription: @Composable () -> Unit =
  {
    Text(stringResource(StringsR.string.logout_dialog_description_label))
  }

/**
 * The RowScope receiver matches the content type of Material3 buttons, which lay out their label
 * in a Row.
 */
private val LogoutConfirmButtonLabel: @Composable RowScope.() -> Unit =
  {
    Text(stringResource(StringsR.string.logout_dialog_confirm_button_label))
  }

private val LogoutCancelButtonLabel: @Composable RowScope.() -> Unit =
  {
    Text(stringResource(StringsR.string.common_dialog_cancel_button_label))
  }
