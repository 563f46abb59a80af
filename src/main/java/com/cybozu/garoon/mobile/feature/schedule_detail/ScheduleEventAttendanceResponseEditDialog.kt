/*
 * Shows an alert dialog where the user picks an attend or absent status and edits a message, then
 * hands both to the caller. The status lives in saveable state seeded from initialStatus, and the
 * message lives in a text field state seeded from the existing response message. Neither is sent
 * until the confirm button reads them. The caller controls progress and failure: isSending
 * disables both buttons, while submitError and the conflict flag add messages above the radio
 * rows. Four previews render the dialog through stored content lambdas inside GaroonMobileTheme.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R

/**
 * Submitting does not close the dialog. The caller receives the status and message through
 * onSubmit and decides when to remove it, feeding back isSending and a new attendanceResponseEdit
 * meanwhile.
 */
@Composable
fun ScheduleEventAttendanceResponseEditDialog(
    attendanceResponseEdit: ScheduleEventAttendanceResponseEdit,
    isSending: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (status: AttendanceStatus, message: String) -> Unit,
) {
    // With no keys, rememberSaveable keeps the user's pick across recomposition and activity
    // recreation, so a later change to initialStatus does not reset it.
    var attendanceStatus by rememberSaveable {
        mutableStateOf(attendanceResponseEdit.initialStatus)
    }
    // The response message is only the starting text. Edits stay in this state and are read once,
    // as a plain String, when confirm is tapped.
    val messageState = rememberTextFieldState(attendanceResponseEdit.response.message)
    // decorFitsSystemWindows = false lets the imePadding modifier at the end push the dialog above
    // the keyboard. Back presses and outside taps still reach onDismiss while sending, because
    // only the two buttons are disabled.
    AlertDialog(
        properties = DialogProperties(decorFitsSystemWindows = false),
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onSubmit(
                        attendanceStatus,
                        messageState.text.toString(),
                    )
                },
                content = ComposableSingletons.submitButtonText,
                enabled = !isSending,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = ComposableSingletons.cancelButtonText,
                enabled = !isSending,
            )
        },
        title = ComposableSingletons.dialogTitle,
        text = {
            Column {
                // A null submitError draws nothing. Otherwise the error gets a 12dp gap when the
                // conflict message follows it and a 16dp gap when the radio group follows
                // directly.
                attendanceResponseEdit.submitError?.let {
                    GaroonErrorField(
                        errorMessage = it.errorMessage(LocalContext.current),
                        modifier = Modifier.padding(
                            bottom = if (attendanceResponseEdit.response.isConflict) {
                                12.dp
                            } else {
                                16.dp
                            },
                        ),
                    )
                }
                if (attendanceResponseEdit.response.isConflict) {
                    AttendanceConflictMessage(
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                }
                // The -8dp offset pulls the rows left of the error and message fields' edge.
                // selectableGroup marks the two rows as one single-choice group for accessibility
                // services.
                Column(
                    modifier = Modifier
                        .offset(x = (-8).dp)
                        .selectableGroup(),
                ) {
                    // If attendanceStatus is neither ACCEPTED nor DECLINED, no row appears
                    // selected until the user taps one.
                    AttendanceStatusRadioRow(
                        text = stringResource(
                            id = R.string.schedule_detail_attendance_answer_attend_button_label,
                        ),
                        selected = attendanceStatus == AttendanceStatus.ACCEPTED,
                        onClick = {
                            attendanceStatus = AttendanceStatus.ACCEPTED
                        },
                    )
                    AttendanceStatusRadioRow(
                        text = stringResource(
                            id = R.string.schedule_detail_attendance_answer_absent_button_label,
                        ),
                        selected = attendanceStatus == AttendanceStatus.DECLINED,
                        onClick = {
                            attendanceStatus = AttendanceStatus.DECLINED
                        },
                    )
                }
                // Sits 24dp below the radio rows and edits messageState in place, which is the
                // same state the confirm button reads.
                AttendanceMessageField(
                    state = messageState,
                    modifier = Modifier.padding(top = 24.dp),
                )
            }
        },
        modifier = Modifier.imePadding(),
    )
}

/**
 * The caller owns selection. This row only reports taps through onClick and displays selected
 * exactly as given.
 */
@Composable
private fun AttendanceStatusRadioRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is selectable; the radio button itself only reflects the state
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                onClick = onClick,
                role = Role.RadioButton,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // minimumInteractiveComponentSize keeps the radio at the Material minimum touch size even
        // though it has no click handler, so the row keeps the height of a clickable radio.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.minimumInteractiveComponentSize(),
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Each preview passes a stored content lambda to GaroonMobileTheme rather than building the dialog
 * inline.
 */
@Preview
@Composable
fun ScheduleEventAttendanceResponseEditDialogPreview() {
    GaroonMobileTheme(content = ComposableSingletons.dialogPreview)
}

@Preview
@Composable
fun ScheduleEventAttendanceResponseEditDialogSendingPreview() {
    GaroonMobileTheme(content = ComposableSingletons.dialogSendingPreview)
}

/**
 * Accepted response with a general error, so the error field is shown above the radio rows.
 */
@Preview
@Composable
fun ScheduleEventAttendanceResponseEditDialogSubmitErrorPreview() {
    GaroonMobileTheme(content = ComposableSingletons.dialogSubmitErrorPreview)
}

@Preview
@Composable
fun AttendanceResponseEditDialogErrorNoConflictPreview() {
    GaroonMobileTheme(content = ComposableSingletons.dialogErrorNoConflictPreview)
}
