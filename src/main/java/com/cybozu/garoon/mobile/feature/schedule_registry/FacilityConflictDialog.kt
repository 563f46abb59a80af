package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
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

/**
 * Shows facility conflicts in one of two modes. When allConflict is true there is nothing left to
 * register, so only a cancel action is offered; otherwise the user can register anyway or cancel.
 */
@Composable
fun FacilityConflictDialog(
    uiState: FacilityConflictUiState,
    onRegisterClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Tapping outside or pressing back counts as cancelling, so every way of closing the dialog
    // without registering reaches onCancelClick.
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            // When every facility conflicts, registering is not offered and the only action closes the dialog
            if (uiState.allConflict) {
                TextButton(onClick = onCancelClick) {
                    Text(stringResource(R.string.common_cancel_button))
                }
            } else {
                TextButton(onClick = onRegisterClick) {
                    Text(stringResource(R.string.common_register_button))
                }
            }
        },
        dismissButton = if (uiState.allConflict) {
            // The confirm slot already holds the cancel button in this mode. Leaving the dismiss
            // slot empty keeps a second cancel button from appearing.
            null
        } else {
            {
                TextButton(onClick = onCancelClick) {
                    Text(stringResource(R.string.common_cancel_button))
                }
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Default.ErrorOutline,
                contentDescription = null,
            )
        },
        text = {
            val context = LocalContext.current
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The message also depends on allConflict, so its wording matches whichever
                // buttons are offered.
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
                // Separates the message from the conflict rows, which are spaced 8dp apart.
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only visibleConflictRows are listed. Any rows beyond them are summed up by
                    // overflowConflictRowCount in a single label, which keeps the dialog short.
                    uiState.visibleConflictRows.forEach { row ->
                        val dateText = bestDateTimeFormat(
                            row.date,
                            stringResource(R.string.schedule_registry_facility_conflict_dialog_date_format),
                            context,
                        )
                        // Each row is clipped to one line with an ellipsis, so a long facility
                        // name cannot push the date and the other rows out of line.
                        Text(
                            text = "$dateText ${row.facilityName}",
                            color = MaterialTheme.colorScheme.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The "more" label appears only for a positive count. With zero, or any
                    // negative value, the list ends at the visible rows.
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
 * Four listed rows are followed by the more label carrying 4. This checks that the label sits
 * after the rows.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogPartialPreview() {
    // The theme is applied so MaterialTheme colors and typography resolve as they do in the app.
    GaroonMobileTheme {
        FacilityConflictDialog(
            uiState = FacilityConflictUiState(
                allConflict = false,
                visibleConflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = "3/15(金)",
                        facilityName = "小部屋A",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/16(土)",
                        facilityName = "小部屋A/筆頭",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/17(日)",
                        facilityName = "小部屋B",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/18(月)",
                        facilityName = "大部屋",
                    ),
                ),
                overflowConflictRowCount = 4,
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }
}

/**
 * Same state as the partial preview: four rows plus a more label with the value 4.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogOverflowPreview() {
    GaroonMobileTheme {
        FacilityConflictDialog(
            uiState = FacilityConflictUiState(
                allConflict = false,
                visibleConflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = "3/15(金)",
                        facilityName = "小部屋A",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/16(土)",
                        facilityName = "小部屋A/筆頭",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/17(日)",
                        facilityName = "小部屋B",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/18(月)",
                        facilityName = "大部屋",
                    ),
                ),
                overflowConflictRowCount = 4,
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }
}

/**
 * allConflict is true and the overflow count is 0. Only a cancel button shows, and no more label
 * appears.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogAllConflictPreview() {
    GaroonMobileTheme {
        FacilityConflictDialog(
            uiState = FacilityConflictUiState(
                allConflict = true,
                visibleConflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = "3/15(金)",
                        facilityName = "小部屋A",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/16(土)",
                        facilityName = "小部屋A/筆頭",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/15(金)",
                        facilityName = "小部屋B",
                    ),
                ),
                overflowConflictRowCount = 0,
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }
}

/**
 * The first facility name is far longer than one line, which exercises the single-line ellipsis.
 */
@Preview(showBackground = true)
@Composable
fun FacilityConflictDialogLongFacilityNamePreview() {
    GaroonMobileTheme {
        FacilityConflictDialog(
            uiState = FacilityConflictUiState(
                allConflict = false,
                visibleConflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = "3/15(金)",
                        facilityName = "超大容量会議室A（最大50名まで収容可能な大型ミーティングルーム／AV機器完備）",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = "3/16(土)",
                        facilityName = "小部屋A/筆頭",
                    ),
                ),
                overflowConflictRowCount = 0,
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }
}
