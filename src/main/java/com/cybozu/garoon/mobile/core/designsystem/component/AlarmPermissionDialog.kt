/*
 * Shows a dialog asking the user to allow exact alarm scheduling. The public composable builds a
 * confirm action that opens this app's exact-alarm settings screen and then closes the dialog. It
 * passes that action to an internal stateless dialog, which the preview also renders with no-op
 * callbacks.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@Composable
fun AlarmPermissionDialog(
    onClose: () -> Unit = {}
) {
    val context = LocalContext.current
    // Keyed on context and onClose, so the lambda keeps the same identity across recompositions
    // until either key changes.
    val onConfirmClick = remember(context, onClose) {
        {
            // The package URI opens the settings screen for this app only.
            val intent = Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:${context.packageName}")
            )
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Ignored when no activity handles the settings request
            }
            // Runs even when no activity could handle the intent, so the dialog still closes.
            onClose()
        }
    }
    AlarmPermissionDialog(
        onConfirmClick = onConfirmClick,
        onDismissClick = onClose
    )
}

@Composable
internal fun AlarmPermissionDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onConfirmClick,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Exposes the test tag as a resource id so UI automation can find the
                        // allow button.
                        testTagsAsResourceId = true
                    }
                    .testTag(
                        "AlarmPermissionDialogAllowButton"
                    ),
                content = alarmPermissionConfirmButtonLabel,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismissClick, content = alarmPermissionDismissButtonLabel)
        },
        title = alarmPermissionDialogTitle,
        text = alarmPermissionDialogDescription,
    )
}

@Preview
@Composable
fun PreviewAlarmPermissionDialog() {
    GaroonMobileTheme {
        AlarmPermissionDialog(
            onConfirmClick = {},
            onDismissClick = {}
        )
    }
}
