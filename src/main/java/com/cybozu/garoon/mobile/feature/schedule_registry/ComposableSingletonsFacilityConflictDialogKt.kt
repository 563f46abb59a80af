package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeFacilityConflictUiState
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalDate

/**
 * Holds the dialog's fixed composable content as properties of one object, so each lambda is built
 * once, when the object is first used, and every later read gets that same instance. The RowScope
 * lambdas supply button labels (submit, close and the shared cancel label), so they can only be
 * passed where a RowScope receiver is given. The warning icon has a null contentDescription, so
 * accessibility services announce nothing for it. The preview lambdas feed FacilityConflictDialog
 * with fake state and no-op register and cancel callbacks. They cover two facilities on the same date
 * plus one facility repeated on another date, eight rows to exercise a longer list, the error
 * state with allConflict set to true, and a single 30-character facility name to test wrapping.
 * Changing a label's string resource here changes it in every place that reads these properties.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsFacilityConflictDialogKt {
    // Submit button label
    internal val submitButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.schedule_registry_facility_conflict_dialog_submit_button_label),
        )
    }

    // Warning icon
    internal val warningIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_24px),
            contentDescription = null,
        )
    }

    // Preview with three conflict rows
    internal val partialPreview: @Composable () -> Unit = {
        FacilityConflictDialog(
            uiState = createFakeFacilityConflictUiState(
                conflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-15"),
                        facilityName = "第1会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-15"),
                        facilityName = "第2会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-16"),
                        facilityName = "第1会議室",
                    ),
                ),
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }

    // Preview with eight conflict rows
    internal val overflowPreview: @Composable () -> Unit = {
        FacilityConflictDialog(
            uiState = createFakeFacilityConflictUiState(
                conflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-15"),
                        facilityName = "第1会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-16"),
                        facilityName = "第2会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-17"),
                        facilityName = "第3会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-18"),
                        facilityName = "第4会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-19"),
                        facilityName = "第5会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-22"),
                        facilityName = "第6会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-23"),
                        facilityName = "第7会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-24"),
                        facilityName = "第8会議室",
                    ),
                ),
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }

    // Preview in error state
    internal val allConflictPreview: @Composable () -> Unit = {
        FacilityConflictDialog(
            uiState = createFakeFacilityConflictUiState(
                allConflict = true,
                conflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-17"),
                        facilityName = "第1会議室",
                    ),
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-18"),
                        facilityName = "第2会議室",
                    ),
                ),
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }

    // Close button label
    internal val closeButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.schedule_registry_facility_conflict_dialog_close_button_label),
        )
    }

    // Preview with a long facility name
    internal val longFacilityNamePreview: @Composable () -> Unit = {
        FacilityConflictDialog(
            uiState = createFakeFacilityConflictUiState(
                conflictRows = listOf(
                    FacilityConflictUiState.ConflictRow(
                        date = LocalDate.parse("2026-06-17"),
                        facilityName = "ああああああああああああああああああああああああああああああ",
                    ),
                ),
            ),
            onRegisterClick = {},
            onCancelClick = {},
        )
    }

    // Cancel button label
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_dialog_cancel_button_label),
        )
    }
}
