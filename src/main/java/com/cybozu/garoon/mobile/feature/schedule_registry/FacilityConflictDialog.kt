/*
 * Shows an alert dialog that reports facility booking conflicts held in a FacilityConflictUiState
 * and lets the caller either register anyway or cancel. The allConflict flag drives three choices
 * together: the message text, whether the confirm slot registers or closes, and whether a dismiss
 * button exists at all. The body lists visibleConflictRows as one-line date and facility entries,
 * then adds a count label when overflowConflictRowCount is positive. The button content and the
 * warning icon come from ComposableSingletonsFacilityConflictDialogKt, and what happens on each
 * callback is left to the caller.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.ui.bestDateTimeFormat
import com.cybozu.garoon.mobile.strings.R

@Composable
fun FacilityConflictDialog(
    uiState: FacilityConflictUiState,
    onRegisterClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Dismissing the dialog without a button, such as by a back press or a tap outside, calls
    // onCancelClick, so it acts the same as the cancel or close button.
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            // When every facility conflicts, registering is not offered and the only action closes the dialog
            if (uiState.allConflict) {
                TextButton(onClick = onCancelClick, content = ComposableSingletonsFacilityConflictDialogKt.closeButtonText)
            } else {
                TextButton(onClick = onRegisterClick, content = ComposableSingletonsFacilityConflictDialogKt.submitButtonText)
            }
        },
        dismissButton = if (uiState.allConflict) {
            // Passing null drops the dismiss slot, so the close button in the confirm slot is the
            // only button shown.
            null
        } else {
            {
                TextButton(onClick = onCancelClick, content = ComposableSingletonsFacilityConflictDialogKt.cancelButtonText)
            }
        },
        icon = ComposableSingletonsFacilityConflictDialogKt.warningIcon,
        text = {
            val context = LocalContext.current
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The message switches with allConflict so that it matches either the single close
                // action or the register and cancel pair.
                Text(
                    text = stringResource(
                        if (uiState.allConflict) {
                            R.string.schedule_registry_facility_conflict_dialog_all_conflicted_message
                        } else {
                            R.string.schedule_registry_facility_conflict_dialog_message
                        }
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each row's date is formatted by bestDateTimeFormat with the shared date
                    // format resource and the context read above. The text shown is that date, one
                    // space, then the facility name.
                    uiState.visibleConflictRows.forEach { row ->
                        val dateText = bestDateTimeFormat(
                            row.date,
                            stringResource(R.string.schedule_registry_facility_conflict_dialog_date_format),
                            context,
                        )
                        // The row is capped at one line with an ellipsis, so a long facility name
                        // is cut off rather than wrapping onto more lines.
                        Text(
                            text = "$dateText ${row.facilityName}",
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // A count of 0 or less shows no label. With a count of 3, the more label
                    // resource receives 3 as its format argument.
                    if (uiState.overflowConflictRowCount > 0) {
                        Text(
                            text = stringResource(
                                R.string.schedule_registry_facility_conflict_dialog_more_label,
                                uiState.overflowConflictRowCount,
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Three rows, with no more label. The fixed content lives in ComposableSingletonsFacilityConflictDialogKt.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogPartialPreview() {
    // Each preview wraps its fixed dialog content in GaroonMobileTheme so that colors and
    // typography come from the app theme.
    GaroonMobileTheme(content = ComposableSingletonsFacilityConflictDialogKt.partialPreview)
}

/**
 * Eight rows: five listed rows plus a more label with the value 3.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogOverflowPreview() {
    GaroonMobileTheme(content = ComposableSingletonsFacilityConflictDialogKt.overflowPreview)
}

/**
 * allConflict is true and the overflow count is 0. Only a close button shows, and no more label
 * appears.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogAllConflictPreview() {
    GaroonMobileTheme(content = ComposableSingletonsFacilityConflictDialogKt.allConflictPreview)
}

/**
 * The facility name is far longer than one line, which exercises the single-line ellipsis.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogLongFacilityNamePreview() {
    GaroonMobileTheme(content = ComposableSingletonsFacilityConflictDialogKt.longFacilityNamePreview)
}
