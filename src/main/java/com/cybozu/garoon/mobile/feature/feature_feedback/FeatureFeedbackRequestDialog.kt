/*
 * Shows a Material 3 alert dialog that asks the user for feedback, with its title and body text
 * chosen from the trigger. It also maps each trigger to string resources for that title, that body
 * and a feedback link URL. The dialog only draws the UI. The caller decides what the open, close
 * and dismiss callbacks do.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import com.cybozu.garoon.mobile.strings.R

@Composable
fun FeatureFeedbackRequestDialog(
    trigger: FeatureFeedbackTrigger,
    onOpenFeedbackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // onDismissRequest runs when the user taps outside the dialog or presses back, separately from
    // the close button, so a caller can handle the two cases differently.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onOpenFeedbackClick) {
                Text(text = stringResource(R.string.feature_feedback_dialog_feedback_button_label))
            }
        },
        dismissButton = {
            TextButton(onClick = onCloseClick) {
                Text(text = stringResource(R.string.feature_feedback_dialog_close_button_label))
            }
        },
        title = {
            Text(
                text = stringResource(trigger.titleRes()),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        text = {
            Text(
                text = stringResource(trigger.descriptionRes()),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
    )
}

@StringRes
fun FeatureFeedbackTrigger.titleRes(): Int {
    // This when has no else branch, so adding a trigger value breaks compilation until this
    // mapping and the two below cover it.
    return when (this) {
        FeatureFeedbackTrigger.ScheduleRegistryCompleted -> R.string.schedule_registry_survey_dialog_title
    }
}

@StringRes
fun FeatureFeedbackTrigger.descriptionRes(): Int {
    return when (this) {
        FeatureFeedbackTrigger.ScheduleRegistryCompleted -> R.string.schedule_registry_survey_dialog_text
    }
}

@StringRes
internal fun FeatureFeedbackTrigger.urlRes(): Int {
    return when (this) {
        FeatureFeedbackTrigger.ScheduleRegistryCompleted -> R.string.schedule_registry_open_feedback_link_url
    }
}

@Preview
@Composable
fun FeatureFeedbackRequestDialogPreview() {
    // The callbacks are no-ops, so the buttons do nothing in the preview.
    FeatureFeedbackRequestDialog(
        trigger = FeatureFeedbackTrigger.ScheduleRegistryCompleted,
        onOpenFeedbackClick = { },
        onCloseClick = { },
        onDismissRequest = {},
    )
}
