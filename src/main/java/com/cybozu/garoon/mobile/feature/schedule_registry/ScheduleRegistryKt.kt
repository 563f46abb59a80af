package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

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
    val isChanged = (uiState.value as? ScheduleRegistryUiState.Input)?.isChanged() == true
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
private fun ConfirmCloseDialog(
    onDiscardClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // Back press or an outside tap keeps editing, so discarding always needs the explicit button.
    AlertDialog(
        onDismissRequest = onContinueClick,
        confirmButton = {
            TextButton(onClick = onDiscardClick) {
                Text(stringResource(id = R.string.officialMobile_discard_schedule))
            }
        },
        dismissButton = {
            TextButton(onClick = onContinueClick) {
                Text(stringResource(id = R.string.officialMobile_editing))
            }
        },
        title = null,
        text = {
            Text(stringResource(id = R.string.officialMobile_confirm_discard_schedule))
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
                Text(stringResource(id = R.string.Common_General_Delete))
            }
        },
        dismissButton = {
            TextButton(onClick = onCancelClick) {
                Text(stringResource(id = R.string.Common_General_Cancel))
            }
        },
        icon = {
            Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
        },
        title = null,
        text = {
            Text(stringResource(id = R.string.officialMobile_reservation_repeat_confirm_delete_facility_message))
        }
    )
}
