package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleRegistryUiState.FailedToPrepare
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleRegistryUiState.Input
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleRegistryUiState.Preparing
import kotlin.time.Instant

// Screen body that lays out the registration form and its loading, error and dialog states.
@Composable
fun ScheduleRegistryScreen(
    viewModel: ScheduleRegistryViewModel,
    isBackEdgeToEdgeEnabled: Boolean,
    onBackClick: () -> Unit,
    onRegisterSucceed: () -> Unit,
    onFacilityClick: () -> Unit,
    onFacilityChange: () -> Unit,
    onFacilitySearch: (List<Facility>, Boolean, Instant?, Instant?) -> Unit,
    onFacilityUnavailable: () -> Unit,
    onRepeatPeriodChange: (RepeatPeriodKind, Instant) -> Unit,
    onAttachmentFile: (RegistryAttachmentFileType) -> Unit,
    onFacilityConflictCancel: () -> Unit,
    onErrorMover: (ErrorMover) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading the value into a local val lets the `when` branches and `state is Input` checks
    // smart-cast it. Each new ui state recomposes the whole screen.
    val state = viewModel.uiState.collectAsState().value
    val onInput = { input: ScheduleType -> viewModel.putInput(input) }
    val onRegister = { viewModel.applySchedule() }
    val onConfirmFacilityConflict = { viewModel.okAlertFacilityConflict() }
    val onEventMenuSelected = { eventMenu: ScheduleEventMenu -> viewModel.updateScheduledAlertEventMenu(eventMenu) }

    // Called before the Scaffold and outside the `when`, so it sees every state, not only `Input`.
    // The success callback is wrapped in a fresh lambda instead of being passed directly.
    AfterRegistered(
        state = state,
        onRegister = { onRegisterSucceed() },
        onErrorMover = onErrorMover,
    )

    // The title reads "register" unless the state is `Input` with `isEditing` set. `Preparing` and
    // `FailedToPrepare` therefore always show the register title and description.
    Scaffold(
        modifier = modifier,
        topBar = { ScheduleRegistryTopAppBar(isRegist = !(state is Input && state.isEditing), onSave = onRegister, onBackClick = onBackClick, confirmEnabled = isConfirmEnabled(state)) },
        contentWindowInsets = scaffoldContentWindowInsets(isBackEdgeToEdgeEnabled),
    ) { innerPadding ->
        when (state) {
            is FailedToPrepare -> {
                GaroonErrorContent(
                    errorMessage = state.errorMessage(),
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                )
            }
            is Preparing -> {
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is Input -> {
                // This flag is remembered inside the `Input` branch. If the state leaves `Input`
                // (for example to `Preparing`) and comes back, the flag resets to false and the
                // dialog closes.
                val repeatUnavailableDialogState = remember { mutableStateOf(false) }
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                ) {
                    val scheduleInput = state.scheduleInput
                    ScheduleTypeFilterChips(
                        selectedScheduleType = scheduleInput.scheduleType,
                        onScheduleTypeSelected = { scheduleType ->
                            onScheduleTypeSelected(state, onInput, repeatUnavailableDialogState, scheduleType)
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // `weight(1f)` gives the form all the height left below the filter chips, so
                    // the form scrolls instead of pushing past the screen.
                    ScheduleRegistryContent(
                        schedule = scheduleInput,
                        isSharedUserSet = state.shouldShowSharedWith,
                        isFacilitySet = state.shouldShowFacility,
                        isFacilityReservationItemsValid = state.shouldShowFacilityReservationItems,
                        isFacilityUsingPurposeValid = state.shouldShowFacilityUsingPurpose,
                        isVisibilitySet = state.shouldShowVisibility,
                        isRsvp = state.shouldShowRsvp,
                        isAttachmentSet = state.shouldShowAttachment,
                        selectableMinutes = state.selectableMinutes,
                        selectableEventMenus = state.selectableEventMenus,
                        repeatPeriodLimit = state.repeatPeriodLimit,
                        error = state.error,
                        onInput = onInput,
                        onAddColleague = { facilityClickAction(onFacilityClick, state) },
                        onAddFacility = { facilityChangeAction(onFacilityChange, state) },
                        onSearchFacility = {
                            val ctx = state as Input
                            val range = ctx.facilitySearchRange()
                            onFacilitySearch(
                                ctx.scheduleInput.facilities,
                                ctx.isRepeating(),
                                range?.first,
                                range?.second,
                            )
                        },
                        onToggleFacilityCheck = { facilityUnavailableAction(onFacilityUnavailable, state) },
                        onRepeatPeriodChange = { repeatPeriodAction(onRepeatPeriodChange, state) },
                        onEventMenuChange = onEventMenuSelected,
                        onAttachmentFile = onAttachmentFile,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
                // The overlay is declared after the Column, so it is drawn on top of the form in
                // the same padded area.
                if (state.isRegistering()) {
                    // Swallows clicks so the form can't be edited while registering.
                    val clickToIgnore = remember { MutableInteractionSource() }
                    // `indication = null` means taps absorbed by the overlay show no ripple. The
                    // spinner is the only visible feedback while registering.
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .clickable(
                                interactionSource = clickToIgnore,
                                indication = null,
                                onClick = {},
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
                // The repeat-unavailable dialog is local UI state. Whether it is visible is
                // decided here, not by the view model.
                if (isRepeatUnavailableDialogVisible(repeatUnavailableDialogState)) {
                    RepeatUnavailableFacilityDialog(
                        onConfirm = { repeatUnavailableConfirmAction(onInput, state, repeatUnavailableDialogState) },
                        onDismiss = { setRepeatUnavailableDialogVisible(repeatUnavailableDialogState, false) },
                    )
                }
                // The conflict dialog shows whenever the view model exposes a conflict state.
                // Cancel goes to the caller, and confirm goes back to the view model through
                // `okAlertFacilityConflict`.
                state.facilityConflictUiState?.let { uiState ->
                    FacilityConflictDialog(
                        uiState = uiState,
                        onCancel = onFacilityConflictCancel,
                        onConfirm = onConfirmFacilityConflict,
                    )
                }
            }
        }
    }
}

@Composable
private fun ScheduleRegistryTopAppBar(
    isRegist: Boolean,
    onSave: () -> Unit,
    onBackClick: () -> Unit,
    confirmEnabled: Boolean,
) {
    // The back button description depends on `isRegist`, so screen readers announce leaving
    // without saving differently for new and edited schedules.
    DefaultTopAppBar(
        title = {
            val title = if (isRegist) R.string.schedule_registry_title_register else R.string.schedule_registry_title_edit
            Text(stringResource(id = title))
        },
        navigationIconContentDescription = if (isRegist) R.string.schedule_registry_not_save_cd else R.string.schedule_edit_not_save_cd,
        onNavigationClick = onBackClick,
        actions = {
            val buttonText = stringResource(id = R.string.schedule_registry_confirm)
            val desc = stringResource(id = R.string.schedule_registry_confirm_cd, buttonText)
            TextButton(
                enabled = confirmEnabled,
                onClick = onSave,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .semantics { contentDescription = desc },
            ) {
                // The visible label is the same string passed into the confirm content
                // description, so the spoken and shown texts stay in step.
                Text(buttonText)
            }
        },
    )
}
