/*
 * Holds fixed composable lambdas that render the alarm permission dialog's string resources as
 * Text, plus a preview that shows the dialog with no-op callbacks.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

/**
 * The RowScope receiver lets these two labels be passed straight into Material3 button content
 * slots, which expect that type.
 */
val alarmPermissionConfirmButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.alarm_permission_dialog_confirm_button_label))
  }

val alarmPermissionDismissButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.alarm_permission_dialog_dismiss_button_label))
  }

val alarmPermissionDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.alarm_permission_dialog_title))
  }

val alarmPermissionDialogDescription: @Composable () -> Unit = {
    Text(text = stringResource(R.string.alarm_permission_dialog_description))
  }

val alarmPermissionDialogPreview: @Composable () -> Unit = {
    AlarmPermissionDialog(onConfirmClick = {}, onDismissClick = {})
  }
