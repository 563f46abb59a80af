package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun flagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Asks for confirmation before closing when the input has unsaved changes.
private fun handleCloseClick(
    onCloseClick: () -> Unit,
    uiState: State<ScheduleRegistryUiState>,
    shouldShowConfirmCloseDialog: MutableState<Boolean>
) {
    // Only an Input state can count as changed; any other state, or a null from the safe cast,
    // closes at once without asking.
    val isChanged = (uiState.value as? ScheduleRegistryUiState.Input)?.isChanged == true
    if (isChanged) {
        setFlagValue(shouldShowConfirmCloseDialog, true)
    } else {
        onCloseClick()
    }
}

private fun handleDiscardClick(
    onCloseClick: () -> Unit,
    shouldShowConfirmCloseDialog: MutableState<Boolean>
) {
    // The flag is cleared before closing so the dialog does not stay up if the screen outlives the
    // close callback.
    setFlagValue(shouldShowConfirmCloseDialog, false)
    onCloseClick()
}

@Composable
internal fun ConfirmCloseDialog(
    onDiscardClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // Back press or an outside tap keeps editing, so discarding always needs the explicit button.
    AlertDialog(
        onDismissRequest = onContinueClick,
        confirmButton = {
            TextButton(onClick = onDiscardClick) {
                DiscardButtonText()
            }
        },
        dismissButton = {
            TextButton(onClick = onContinueClick) {
                ContinueButtonText()
            }
        },
        title = null,
        text = {
            DiscardConfirmationDialogText()
        }
    )
}

@Composable
fun RepeatUnavailableFacilityDialog(
    onRemoveUnavailableFacilitiesClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Dismissing outside the buttons acts as cancel, so facilities are removed only by the
    // explicit delete button.
    AlertDialog(
        onDismissRequest = onCancelClick,
        confirmButton = {
            TextButton(onClick = onRemoveUnavailableFacilitiesClick) {
                RepeatUnavailableFacilityConfirmButtonText()
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) {
                CancelButtonText()
            }
        },
        icon = {
            RepeatUnavailableFacilityIcon()
        },
        title = null,
        text = {
            RepeatUnavailableFacilityDialogContent()
        }
    )
}
