package com.cybozu.garoon.mobile.feature.schedule

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

// Lays out the schedule confirm screen: a scaffold with top bar, bottom bar, snackbar host and
// floating action button, plus the back handling and the snackbar feedback effects.
@Composable
fun ScheduleConfirmScreen(
    scheduleConfirmUiState: ScheduleConfirmUiState,
    scheduleRegistryUiState: ScheduleRegistryUiState,
    userSelectorUiState: UserSelectorUiState,
    facilitySelectorUiState: FacilitySelectorUiState,
    timeZone: TimeZone,
    targetHour: Int,
    datePickerExpand: Boolean,
    onScheduleRegistryAction: (ScheduleRegistryAction) -> Unit,
    onUserSelectorAction: (UserSelectorAction) -> Unit,
    onFacilitySelectorAction: (FacilitySelectorAction) -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSetScheduleTermClick: (ScheduleTerm) -> Unit = {},
    onUserSelectorMenuClick: () -> Unit = {},
    onFacilitySelectorMenuClick: () -> Unit = {},
    onUserSelectorMenuExpandChange: (Boolean) -> Unit = {},
    onTargetCheckedChange: (ScheduleEventTarget, Boolean) -> Unit = { _, _ -> },
    onStartDateChange: (LocalDate) -> Unit = {},
    onDateClick: (LocalDate) -> Unit = {},
    onStartRegularRegistry: (ScheduleDateTime) -> Unit = {},
    onUpdateRegularRegistry: (ScheduleDateTime) -> Unit = {},
    onUpdateTemporaryRegistry: (ScheduleDateTime) -> Unit = {},
    onTemporaryEventCreate: () -> Unit = {},
    onRegularEventCreate: () -> Unit = {},
    onDetermineClick: (ScheduleEventId, targetHour: Int) -> Unit = { _, _ -> },
    onCompleteDetermineFeedbackShow: () -> Unit = {},
    onEventDetailClick: (UiScheduleEvent) -> Unit = {},
    onNotesUrlClick: (String) -> Unit = {},
    onYearMonthClick: (LocalDate) -> Unit = {},
) {
    val selectedEventState = rememberSelectedEventState(scheduleConfirmUiState.timetableItems)
    // Remembered so the same host survives recomposition. The snackbar slot and both feedback
    // effects share it.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // True only when the selected-event state reports invisible, no registry is shown and the
    // screen is not in the error state. Both the floating button and the content read it.
    val invisible = selectedEventState.invisible
            && !scheduleRegistryUiState.shouldShowRegistry
            && scheduleConfirmUiState.state !is ScheduleConfirmUiState.State.Error

    // Back first clears a selected event and only navigates away when nothing is selected.
    BackHandler {
        if (selectedEventState.selectedEvent != null) {
            selectedEventState.selectEvent(null)
        } else {
            onBackClick()
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleConfirmScreenLambda20(
                scheduleRegistryUiState,
                onScheduleRegistryAction,
                onBackClick,
                scheduleConfirmUiState,
                onSetScheduleTermClick,
                onUserSelectorMenuClick,
                onFacilitySelectorMenuClick,
                onTargetCheckedChange,
                onUserSelectorMenuExpandChange
            )
        },
        bottomBar = {
            ScheduleConfirmScreenLambda21(
                selectedEventState,
                scheduleRegistryUiState,
                userSelectorUiState,
                facilitySelectorUiState,
                timeZone,
                onDetermineClick,
                onEventDetailClick,
                onNotesUrlClick,
                onScheduleRegistryAction,
                onUserSelectorAction,
                onFacilitySelectorAction
            )
        },
        snackbarHost = { ScheduleConfirmScreenLambda22(snackbarHostState) },
        floatingActionButton = {
            ScheduleConfirmScreenLambda23(
                invisible,
                onRegularEventCreate,
                onTemporaryEventCreate
            )
        }
    ) { paddingValues ->
        ScheduleConfirmScreenLambda24(
            scheduleConfirmUiState,
            scheduleRegistryUiState,
            selectedEventState,
            invisible,
            datePickerExpand,
            timeZone,
            targetHour,
            onStartDateChange,
            onDateClick,
            onScheduleRegistryAction,
            onStartRegularRegistry,
            onUpdateRegularRegistry,
            onUpdateTemporaryRegistry,
            scope,
            onYearMonthClick,
            snackbarHostState,
            paddingValues
        )
    }
    // CompositionLocals can only be read during composition, so the controller is captured here
    // for the effect. It may be null, hence the safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // scheduleRegistry 完了 feedback を表示する
    val registryStatus = scheduleRegistryUiState.registryStatus
    if (registryStatus is RegistryStatus.Complete) {
        val message = registryStatus.completeMessage()

        // Keyed on the status value, so each new Complete result runs once. showSnackbar suspends
        // until the snackbar is dismissed or times out, so OnFinish is sent only after the message
        // has gone. If the status changes first, the effect is cancelled and OnFinish is never
        // sent.
        LaunchedEffect(key1 = registryStatus) {
            // Hides the keyboard before the snackbar is shown.
            softwareKeyboardController?.hide()
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Long,
                withDismissAction = true,
            )
            onScheduleRegistryAction(ScheduleRegistryAction.OnFinish())
        }
    }

    // stringResource is composable, so the text is resolved here rather than inside the effect.
    val fixedFeedback = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_fixed_appointment_message)
    val shouldShowDetermineCompletedMessage = scheduleConfirmUiState.shouldShowDetermineCompletedMessage
    // Keyed on the flag, so it reruns only when the flag flips. A change back to false cancels a
    // showing snackbar before the completion callback fires.
    LaunchedEffect(shouldShowDetermineCompletedMessage) {
        if (scheduleConfirmUiState.shouldShowDetermineCompletedMessage) {
            snackbarHostState.showSnackbar(
                message = fixedFeedback,
                duration = SnackbarDuration.Long,
                withDismissAction = true,
            )
            // Reported only after the snackbar ends; the flag stays true until then.
            onCompleteDetermineFeedbackShow()
        }
    }
}
