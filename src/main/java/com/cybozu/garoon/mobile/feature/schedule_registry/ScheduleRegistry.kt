package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleSettings
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeRepeatInput
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeScheduleInput
import com.cybozu.garoon.mobile.feature.schedule_registry.fake.createFakeScheduleRegistryInputState
import com.cybozu.garoon.mobile.strings.R

/**
 * Uses onSurface and titleMedium to match the dialog's surface, rather than relying on the
 * inherited text style.
 */
@Composable
private fun DiscardConfirmationDialogText() {
    Text(
        text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_text),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The RowScope receiver is unused in the body, but it means this text can only be called inside a
 * Row-like scope, such as a button's content lambda. The other RowScope helpers below follow the
 * same rule.
 */
@Composable
private fun RowScope.DiscardButtonText() {
    Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_discard_button_label))
}

@Composable
private fun RowScope.ContinueButtonText() {
    Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_continue_button_label))
}

@Composable
private fun RepeatUnavailableFacilityIcon() {
    // A null contentDescription marks the warning icon as decorative, so accessibility services
    // skip it. The dialog's title and message text must carry the meaning on their own.
    Icon(
        painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.warning_24px),
        contentDescription = null,
    )
}

@Composable
private fun RepeatUnavailableFacilityDialogContent() {
    // The title is stacked above the message in a single column.
    Column {
        Text(stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_title))
        Text(stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_message))
    }
}

@Composable
private fun RowScope.RepeatUnavailableFacilityConfirmButtonText() {
    Text(text = stringResource(R.string.schedule_registry_repeat_unavailable_facility_dialog_confirm_button_label))
}

@Composable
private fun RowScope.CancelButtonText() {
    Text(stringResource(R.string.common_dialog_cancel_button_label))
}

@Composable
private fun RowScope.SubmitButtonText() {
    // labelLarge is set explicitly on the submit label instead of relying on the inherited style.
    Text(
        text = stringResource(R.string.schedule_registry_submit_button_label),
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
private fun CloseIcon() {
    // Unlike the warning icon, this icon has a content description, so accessibility services can
    // announce it.
    Icon(
        painter = painterResource(id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
        contentDescription = stringResource(R.string.schedule_confirm_close_button_content_description),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithDefaultInput() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithFacility() {
    // The facility is marked available, so this shows the normal facility row.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(
                facilities = listOf(
                    createFakeFacility(
                        name = "会議室",
                        isAvailable = true,
                    ),
                ),
            ),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithFacilityItems() {
    // Shows one input of each FacilityReservationItem kind. The dropdown's value matches its
    // defaultSelecteValue and is one of its options. Both text items start with empty values.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(
                facilities = listOf(
                    createFakeFacility(name = "会議室"),
                ),
                facilityReservationItemInputs = listOf(
                    FacilityReservationItemInput(
                        facilityReservationItem = FacilityReservationItem.SingleLineText(
                            id = FacilityReservationItemId(id = "1"),
                            label = "備品(1行)",
                        ),
                        value = "",
                    ),
                    FacilityReservationItemInput(
                        facilityReservationItem = FacilityReservationItem.MultiLineText(
                            id = FacilityReservationItemId(id = "2"),
                            label = "飲み物(複数行)",
                        ),
                        value = "",
                    ),
                    FacilityReservationItemInput(
                        facilityReservationItem = FacilityReservationItem.DropDown(
                            id = FacilityReservationItemId(id = "3"),
                            label = "社用車(メニュー)",
                            options = listOf("社用車1号", "社用車2号"),
                            defaultSelecteValue = "社用車1号",
                        ),
                        value = "社用車1号",
                    ),
                ),
            ),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryNotAllDay() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = false),
            scheduleInput = createFakeScheduleInput(),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPeriodic() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(
                type = ScheduleType.Periodic,
                title = "",
                memo = "",
                attendees = listOf(
                    Attendee.User(
                        attendeeId = UserId("1"),
                        displayName = "山田 太郎",
                    ),
                ),
            ),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryRepeating() {
    // Combines a repeating schedule with both an attendee and a facility in one preview.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(
                type = ScheduleType.Repeating,
                title = "",
                memo = "",
                attendees = listOf(
                    Attendee.User(
                        attendeeId = UserId("1"),
                        displayName = "山田 太郎",
                    ),
                ),
                facilities = listOf(createFakeFacility(name = "会議室")),
            ),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryRepeatInput() {
    // Repeating type with repeat input enabled, so the repeat settings are shown in a populated
    // state.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(
                type = ScheduleType.Repeating,
                repeat = createFakeRepeatInput(isEnabled = true),
                title = "",
                memo = "",
            ),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPrivate() {
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(isPrivate = true),
            error = null,
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryWithError() {
    // A bare Throwable with no message is enough to put the screen into its error state.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(),
            error = GaroonUiError.General(Throwable()),
            isSubmitting = false,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryLoading() {
    // isSubmitting is true, so this shows the in-progress state while everything else uses default
    // input.
    ScheduleRegistryScreen(
        uiState = createFakeScheduleRegistryInputState(
            scheduleSettings = createFakeScheduleSettings(isAllDay = true),
            scheduleInput = createFakeScheduleInput(),
            error = null,
            isSubmitting = true,
            isDiscardConfirmationDialogVisible = false,
        ),
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryPreparing() {
    // Preparing and FailedToPrepare carry no settings or input, so these previews need no fake
    // data.
    ScheduleRegistryScreen(
        uiState = ScheduleRegistryUiState.Preparing,
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryFailedToPrepare() {
    ScheduleRegistryScreen(
        uiState = ScheduleRegistryUiState.FailedToPrepare,
    )
}

@PreviewLightDark
@Composable
private fun PreviewScheduleRegistryScaffold() {
    // Despite the preview's name, this renders RepeatUnavailableFacilityDialog. The no-op
    // callbacks mean dismissing or confirming changes nothing, so the dialog stays visible.
    Scaffold { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            RepeatUnavailableFacilityDialog(
                onDismissRequest = {},
                onConfirm = {},
            )
        }
    }
}
