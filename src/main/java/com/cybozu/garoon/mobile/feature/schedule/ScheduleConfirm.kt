/*
 * Runs the schedule confirm screen by joining four view models: confirm, registry, user selector
 * and facility selector. The route collects each view model's UI state and hands the values, plus
 * many callbacks, to a stateless screen composable. The sheets and selectors send sealed action
 * objects back up. Top-level handlers dispatch them to view model calls, reading the newest state
 * through State holders when each action arrives. Each selector runs in Confirm or Registry mode,
 * and on apply its selection goes either to the confirm view model or into the registry's schedule
 * input. A discard dialog guards closing a changed registry, and snackbars report a finished
 * registration, a decided candidate and a candidate that cannot be added.
 */
package com.cybozu.garoon.mobile.feature.schedule

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.FullScreenDialogAnimation
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelector
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorMode
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.toUiFacility
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDates
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleRegistryUserSelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus
import com.cybozu.garoon.mobile.feature.schedule.registry.RegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel
import com.cybozu.garoon.mobile.feature.schedule.registry.TemporaryScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGrid
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGridAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelector
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorMode
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel
import com.cybozu.garoon.mobile.strings.R
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

// These top-level functions of the schedule confirm screen hold the
// composable buttons of the confirm route and the handlers that pass registry,
// user selector and facility selector actions on to their view models.
// The state accessors confirmUiState, registryUiState, userSelectorUiState and
// facilitySelectorUiState are extension functions on State declared below.
private fun State<ScheduleConfirmUiState>.confirmUiState(): ScheduleConfirmUiState = value

/**
 * Reads State.value when called, not when the handler lambda was built, so a handler that runs
 * long after composition still sees the registry state as it is now.
 */
private fun State<ScheduleRegistryUiState>.registryUiState(): ScheduleRegistryUiState = value

/**
 * Like the registry accessor, this reads the selector's state at the moment an action is handled.
 */
private fun State<UserSelectorUiState>.userSelectorUiState(): UserSelectorUiState = value

/**
 * Read at action time, so an apply uses the facilities selected just before the tap.
 */
private fun State<FacilitySelectorUiState>.facilitySelectorUiState(): FacilitySelectorUiState = value

/**
 * Confirm button of the discard dialog. It ends the registry and then runs the callback that
 * OnFinish parked in discard, for example the screen's back action or an event selection.
 */
@Composable
internal fun discardConfirmButton(
    registryViewModel: ScheduleRegistryViewModel,
    showDiscardConfirmDialog: MutableState<Boolean>,
    discard: MutableState<() -> Unit>,
) {
    // Keyed only on the view model. This is enough because showDiscardConfirmDialog and discard
    // are read inside the lambda, so the callback stored at click time is the one that runs.
    val onClick = remember(registryViewModel) {
        {
            // The registry is finished before the parked callback runs, so a callback that
            // navigates away or selects an event does so with the registry already closed.
            registryViewModel.finishRegistry()
            showDiscardConfirmDialog.value = false
            // Invokes whatever callback the last changed OnFinish stored. If none was ever stored,
            // this is the no-op lambda the route starts with.
            discard.value()
        }
    }

    TextButton(onClick = onClick) {
        Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_discard_button_label))
    }
}

/**
 * Continue button of the discard dialog. It only hides the dialog and leaves the registry open
 * with its input. The parked callback stays in discard until the next changed OnFinish overwrites
 * it.
 */
@Composable
internal fun dismissButton(
    showDiscardConfirmDialog: MutableState<Boolean>,
) {
    // No remember keys are needed because the MutableState object the lambda writes to comes from
    // a remember in the route and keeps its identity.
    val onClick = remember { { showDiscardConfirmDialog.value = false } }

    TextButton(onClick = onClick) {
        Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_continue_button_label))
    }
}

/**
 * Opens the user selector in Confirm mode, so its apply ends in confirmViewModel.applyUsers. It is
 * seeded with the whole attendee list of the confirm state, not just the checked entries.
 */
internal fun startUserEditing(
    userSelectorViewModel: UserSelectorViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) {
    // Read through the State holder at click time, so the list reflects the latest confirm state.
    val list = confirmState.confirmUiState().attendees
    userSelectorViewModel.startEditing(list, UserSelectorMode.Confirm)
}

internal fun startFacilityEditing(
    facilitySelectorViewModel: FacilitySelectorViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) {
    // Confirm mode has no time slot to test against, so every current facility is marked available
    // and no usage range is passed.
    facilitySelectorViewModel.startEditing(
        facilities = confirmState.confirmUiState().facilities.map { it.toUiFacility(available = true) },
        usageTimeRange = null,
        mode = FacilitySelectorMode.Confirm,
    )
}

/**
 * This starter passes isExpand false. startRegularRegistryFromNow passes true.
 */
internal fun startRegularRegistry(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
    startDateTime: ScheduleDateTime,
) = registryViewModel.startRegularRegistry(
    startDateTime = startDateTime,
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
    isExpand = false,
)

/**
 * Starts a temporary registry with only the checked attendees and facilities. It takes no start
 * time; candidate slots are added later by tapping free time in the grid.
 */
internal fun startTemporaryRegistry(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) = registryViewModel.startTemporaryRegistry(
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
)

/**
 * Opened from the FAB, unlike startRegularRegistry, which starts from a tapped slot. isExpand is
 * true here, and the route counts an expanded, shown registry as an open full-screen dialog.
 */
internal fun startRegularRegistryFromNow(
    registryViewModel: ScheduleRegistryViewModel,
    confirmState: State<ScheduleConfirmUiState>,
) = registryViewModel.startRegularRegistryFromNow(
    attendees = confirmState.confirmUiState().checkedAttendeesList,
    facilities = confirmState.confirmUiState().checkedFacilitiesList,
    isExpand = true,
)

/**
 * Dispatches every registry action. Most cases forward to one view model call; the finish and
 * selector-navigation cases need the current registry state, which they read through
 * registryState.
 */
internal fun onRegistryAction(
    registryViewModel: ScheduleRegistryViewModel,
    userSelectorViewModel: UserSelectorViewModel,
    facilitySelectorViewModel: FacilitySelectorViewModel,
    registryState: State<ScheduleRegistryUiState>,
    showDiscardConfirmDialog: MutableState<Boolean>,
    discard: MutableState<() -> Unit>,
    registryAction: ScheduleRegistryAction,
) {
    // The when covers the sealed action types case by case, with no else branch, so a new action
    // type must get its own branch here.
    when (registryAction) {
        is ScheduleRegistryAction.OnFinish -> {
            // The discard check. Example: the user edits the title and presses back. isChanged is
            // true, so the dialog opens and onDiscard waits. With no edits, the registry closes at
            // once and onDiscard runs right away.
            if (registryState.registryUiState().isChanged) {
                showDiscardConfirmDialog.value = true
                // Stores the callback rather than running it, so it runs only if the user picks
                // discard in the dialog.
                discard.value = registryAction.onDiscard
            } else {
                registryViewModel.finishRegistry()
                registryAction.onDiscard()
            }
        }

        is ScheduleRegistryAction.OnRegister -> {
            // Registration outcome comes back through registryStatus, which the screen watches to
            // show the completion snackbar and the route watches to refresh the confirm data.
            registryViewModel.registerSchedule(input = registryAction.scheduleInput)
        }

        is ScheduleRegistryAction.OnInputChange -> {
            // Both selector apply paths also send their copied input through this same update
            // call.
            registryViewModel.updateScheduleInput(
                input = registryAction.scheduleInput,
            )
        }

        is ScheduleRegistryAction.OnUserSelectorNavigate -> {
            // With no schedule input, the tap does nothing. Otherwise the selector opens in
            // Registry mode with the input's attendees, so its apply writes them back into the
            // input.
            registryState.registryUiState().scheduleInput?.attendees?.let { list ->
                userSelectorViewModel.startEditing(
                    initialAttendees = list,
                    mode = UserSelectorMode.Registry,
                )
            }
        }

        is ScheduleRegistryAction.OnFacilitySelectorNavigate -> {
            // The return leaves onRegistryAction entirely when there is no input, so no selector
            // is opened.
            val input = registryState.registryUiState().scheduleInput ?: return
            val facilities = input.facilities

            // A regular input has one date-time range, which is passed so the selector can judge
            // facility use against that slot. A temporary input gets no range.
            when (input) {
                is RegularScheduleInput -> {
                    facilitySelectorViewModel.startEditing(
                        facilities = facilities,
                        mode = FacilitySelectorMode.Registry,
                        usageTimeRange = input.dateTimeInput,
                    )
                }

                is TemporaryScheduleInput -> {
                    facilitySelectorViewModel.startEditing(
                        facilities = facilities,
                        mode = FacilitySelectorMode.Registry,
                        usageTimeRange = null,
                    )
                }
            }
        }

        is ScheduleRegistryAction.OnExpandChange -> {
            // Forwards the new expand flag. The route's full-screen dialog report depends on it
            // while the registry is shown.
            registryViewModel.expandChange(registryAction.isExpand)
        }
    }
}

/**
 * Expression-bodied dispatcher for the user selector. Apart from apply, each action maps to
 * exactly one view model call; apply also decides where the selection goes.
 */
internal fun onUserSelectorAction(
    confirmViewModel: ScheduleConfirmViewModel,
    registryViewModel: ScheduleRegistryViewModel,
    userSelectorViewModel: UserSelectorViewModel,
    userSelectorUiState: State<UserSelectorUiState>,
    registryState: State<ScheduleRegistryUiState>,
    userSelectorAction: UserSelectorAction,
) = when (userSelectorAction) {
    is UserSelectorAction.OnUpdateKeyword -> userSelectorViewModel.updateKeyword(userSelectorAction.keyword)
    is UserSelectorAction.OnAttendeeAdd -> userSelectorViewModel.addAttendee(userSelectorAction.target)
    is UserSelectorAction.OnAttendeeCancel -> userSelectorViewModel.cancelAttendee(userSelectorAction.target)
    is UserSelectorAction.OnUsersByMySelectGroupGet -> userSelectorViewModel.getUsersByMySelectGroup(
        userSelectorAction.mySelectGroup,
    )

    is UserSelectorAction.OnAttendeeAddAll -> userSelectorViewModel.addAllAttendees()
    is UserSelectorAction.OnAttendeeApply -> {
        // Taken before finishEditing below, so the selection is read while the selector is still
        // open.
        val attendees = userSelectorUiState.userSelectorUiState().selectedAttendees
        // The mode was set by whichever start call opened the selector: Confirm from the top bar
        // menu, Registry from the registry sheet.
        when (userSelectorUiState.userSelectorUiState().mode) {
            UserSelectorMode.Confirm -> confirmViewModel.applyUsers(attendees)

            UserSelectorMode.Registry -> {
                // A copy of the input with the new attendees replaces the old input. If the
                // registry has no input, nothing is written, but the selector still closes.
                registryState.registryUiState().scheduleInput?.let { input ->
                    registryViewModel.updateScheduleInput(
                        input = input.copyWithNewAttendees(attendees),
                    )
                }
            }

            // With no mode set, the selection is dropped and the selector is only closed.
            null -> Unit
        }
        // Reached for every mode, so apply always closes the selector after it has handled the
        // selection.
        userSelectorViewModel.finishEditing()
    }

    is UserSelectorAction.OnFinishEdit -> userSelectorViewModel.finishEditing()
    is UserSelectorAction.OnSearch -> userSelectorViewModel.search()
    is UserSelectorAction.OnAttendeeUp -> userSelectorViewModel.upAttendee(
        target = userSelectorAction.target,
    )

    is UserSelectorAction.OnAttendeeDown -> userSelectorViewModel.downAttendee(
        target = userSelectorAction.target,
    )

    is UserSelectorAction.OnMySelectGroupExpandedChange -> userSelectorViewModel.changeMySelectGroupExpanded(
        expanded = userSelectorAction.expanded,
    )
}

/**
 * Dispatches facility selector actions. Opening the facility group picker is handed to the caller
 * through onLaunchFacilityGroup instead of a view model call.
 */
internal fun onFacilitySelectorAction(
    confirmViewModel: ScheduleConfirmViewModel,
    registryViewModel: ScheduleRegistryViewModel,
    facilitySelectorViewModel: FacilitySelectorViewModel,
    onLaunchFacilityGroup: (FacilityGroupTree?) -> Unit,
    facilitySelectorUiState: State<FacilitySelectorUiState>,
    registryState: State<ScheduleRegistryUiState>,
    facilitySelectorAction: FacilitySelectorAction,
) {
    when (facilitySelectorAction) {
        is FacilitySelectorAction.OnFacilityAdd -> {
            facilitySelectorViewModel.addFacility(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilityApply -> {
            // Read before finishEditing, while the selector still holds the selection.
            val selected = facilitySelectorUiState.facilitySelectorUiState().selectedFacilities
            when (facilitySelectorUiState.facilitySelectorUiState().mode) {
                FacilitySelectorMode.Confirm -> {
                    // The selected UI facilities are turned back into facility objects before the
                    // confirm view model gets them.
                    confirmViewModel.applyFacilities(selected.map { it.toFacility() })
                }

                FacilitySelectorMode.Registry -> {
                    // The return leaves the whole function when there is no registry input.
                    // finishEditing at the end of this branch is then skipped, and the selector
                    // stays shown.
                    val input =
                        registryState.registryUiState().scheduleInput ?: return
                    // copyWithNewFacilities can return null. The function then returns before both
                    // the update and finishEditing, the same as a missing input.
                    val input2 =
                        input.copyWithNewFacilities(selected) ?: return
                    registryViewModel.updateScheduleInput(
                        input = input2,
                    )
                }

                null -> Unit
            }
            // Closes the selector after a Confirm or null-mode apply, or after a Registry apply
            // that produced a new input.
            facilitySelectorViewModel.finishEditing()
        }

        is FacilitySelectorAction.OnFacilityCancel -> {
            facilitySelectorViewModel.cancelFacility(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilityClose -> {
            // Closes without reading or applying the selection, so the confirm state and the
            // registry input stay as they were.
            facilitySelectorViewModel.finishEditing()
        }

        is FacilitySelectorAction.OnFacilitySearch -> {
            facilitySelectorViewModel.searchWithKeyword()
        }

        is FacilitySelectorAction.OnFacilityGroupSelectorOpen -> {
            // The current group tree parameter, which may be null, is passed to the caller. The
            // group chosen there comes back as OnFacilityGroupSelect.
            onLaunchFacilityGroup(facilitySelectorAction.selectedFacilityGroupTreeParamType)
        }

        is FacilitySelectorAction.OnFacilityGroupSelect -> {
            // Searches by the chosen group.
            facilitySelectorViewModel.searchWithGroup(facilitySelectorAction.target)
        }

        is FacilitySelectorAction.OnFacilitySearchKeywordChange -> {
            // Stores the keyword only; the search runs when OnFacilitySearch arrives.
            facilitySelectorViewModel.updateKeyword(facilitySelectorAction.keyword)
        }
    }
}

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
    // Built from the timetable items and remembered by this composable. It holds the selected
    // event, its id and the visibility flags shared by the panel, the FAB and back handling.
    val selectedEventState = rememberSelectedEventState(scheduleConfirmUiState.timetableItems)
    // One host serves the completion snackbars here and the cannot-add-candidates snackbar in the
    // content.
    val snackbarHostState = remember { SnackbarHostState() }
    // The content's timetable handler is not a suspend function, so it launches its snackbar on
    // this scope.
    val scope = rememberCoroutineScope()
    // The same flag decides whether the FAB shows and whether the grid adds 56dp of bottom room.
    // Example: while the registry is shown, the flag is false, the FAB is hidden and the 56dp is
    // left out.
    val invisible = selectedEventState.invisible
            && !scheduleRegistryUiState.shouldShowRegistry
            && scheduleConfirmUiState.state !is ScheduleConfirmUiState.State.Error

    // A selected event is cleared first, so the first back press closes the detail card and the
    // next one calls onBackClick. This handler does not consult the registry state; the top bar's
    // back icon does.
    BackHandler {
        if (selectedEventState.selectedEvent != null) {
            selectedEventState.selectEvent(null)
        } else {
            onBackClick()
        }
    }
    // Arguments to the slot composables are positional. Several parameters share a function type,
    // so changing their order in a callee can compile and still swap behaviours.
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleConfirmScreenBody(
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
            ScheduleConfirmBody(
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
        snackbarHost = { ScheduleConfirmSnackbar(snackbarHostState) },
        floatingActionButton = {
            ScheduleConfirmFabSection(
                invisible,
                onRegularEventCreate,
                onTemporaryEventCreate
            )
        }
    ) { paddingValues ->
        ScheduleConfirmContent(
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
    // Taken during composition because the current keyboard controller is read through a
    // composition local and cannot be read inside the effect.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // scheduleRegistry 完了 feedback を表示する
    val registryStatus = scheduleRegistryUiState.registryStatus
    // The effect below exists only while the status is Complete, so it is dropped when the status
    // changes.
    if (registryStatus is RegistryStatus.Complete) {
        // Resolved before the effect starts, and captured by it.
        val message = registryStatus.completeMessage()

        // Keyed on the status value. A new Complete value restarts the effect. showSnackbar
        // suspends until the message is dismissed or times out, and only then is OnFinish sent.
        LaunchedEffect(key1 = registryStatus) {
            softwareKeyboardController?.hide()
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Long,
                withDismissAction = true,
            )
            // Sent through the same handler as a back press, with OnFinish's default callback. The
            // isChanged check therefore decides whether the registry closes directly or the
            // discard dialog appears.
            onScheduleRegistryAction(ScheduleRegistryAction.OnFinish())
        }
    }

    // stringResource is composable and cannot be called inside LaunchedEffect, so the text is
    // resolved here and captured.
    val fixedFeedback = stringResource(com.cybozu.garoon.mobile.strings.R.string.schedule_confirm_fixed_appointment_message)
    val shouldShowDetermineCompletedMessage = scheduleConfirmUiState.shouldShowDetermineCompletedMessage
    // Keyed on the flag. Each change relaunches the effect; the body only does something when the
    // flag is true.
    LaunchedEffect(shouldShowDetermineCompletedMessage) {
        if (scheduleConfirmUiState.shouldShowDetermineCompletedMessage) {
            snackbarHostState.showSnackbar(
                message = fixedFeedback,
                duration = SnackbarDuration.Long,
                withDismissAction = true,
            )
            // Called after the snackbar finishes. In the route this ends the determine message,
            // which lets a later true value show the snackbar again.
            onCompleteDetermineFeedbackShow()
        }
    }
}

/**
 * Builds the top app bar. The back icon depends on whether the registry is shown, and the actions
 * area takes the confirm targets and term.
 */
@Composable
internal fun ScheduleConfirmScreenBody(
    scheduleRegistryUiState: ScheduleRegistryUiState,
    onRegistryAction: (ScheduleRegistryAction) -> Unit,
    onBack: () -> Unit,
    scheduleConfirmUiState: ScheduleConfirmUiState,
    onSetScheduleTermClick: (ScheduleTerm) -> Unit,
    onUserSelectorMenuClick: () -> Unit,
    onFacilitySelectorMenuClick: () -> Unit,
    onTargetCheckedChange: (ScheduleEventTarget, Boolean) -> Unit,
    onUserSelectorMenuExpandChange: (Boolean) -> Unit,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.schedule_confirm_title),
        navigationIcon = {
            // Close the registry first when it is open, otherwise leave the screen
            val handleBackPress = remember(scheduleRegistryUiState, onRegistryAction, onBack) {
                {
                    if (scheduleRegistryUiState.shouldShowRegistry) {
                        // Passing onBack as the OnFinish callback means leaving the screen waits
                        // for the discard dialog whenever the registry has unsaved changes.
                        onRegistryAction(ScheduleRegistryAction.OnFinish(onBack))
                    } else {
                        onBack()
                    }
                }
            }
            IconButton(
                onClick = handleBackPress,
            ) {
                // No content description is set for the icon.
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            ScheduleConfirmAction(
                targets = scheduleConfirmUiState.scheduleEventTargetsWithIndex,
                checkedTargets = scheduleConfirmUiState.checkedTargets,
                scheduleTerm = scheduleConfirmUiState.scheduleTerm,
                onSetScheduleTermClick = onSetScheduleTermClick,
                onUserSelectorMenuClick = onUserSelectorMenuClick,
                onFacilitySelectorMenuClick = onFacilitySelectorMenuClick,
                onTargetCheckedChange = onTargetCheckedChange,
                onTargetSelectMenuExpandChange = onUserSelectorMenuExpandChange,
            )
        },
    )
}

/**
 * The route wires onAddSchedule to startRegularRegistryFromNow and onAddTask to
 * startTemporaryRegistry, so the two FAB entries open the two kinds of registry.
 */
@Composable
internal fun ScheduleConfirmFabSection(
    showFab: Boolean,
    onAddSchedule: () -> Unit,
    onAddTask: () -> Unit,
) {
    if (showFab) {
        ScheduleRegistryMenuFAB(
            onRegularEventRegistryClick = onAddSchedule,
            onTemporaryEventRegistryClick = onAddTask,
        )
    }
}

/**
 * Fills the scaffold's bottom bar slot. It stacks the event detail panel and three full-screen
 * dialogs in one bottom-aligned box, and later children draw over earlier ones.
 */
@Composable
internal fun ScheduleConfirmBody(
    selectedEventState: SelectedEventState,
    scheduleRegistryUiState: ScheduleRegistryUiState,
    userSelectorUiState: UserSelectorUiState,
    facilitySelectorUiState: FacilitySelectorUiState,
    timeZone: TimeZone,
    onDetermineClick: (ScheduleEventId, Int) -> Unit,
    onEventDetailClick: (UiScheduleEvent) -> Unit,
    onNotesUrlClick: (String) -> Unit,
    onRegistryAction: (ScheduleRegistryAction) -> Unit,
    onUserSelectorAction: (UserSelectorAction) -> Unit,
    onFacilitySelectorAction: (FacilitySelectorAction) -> Unit,
) {
    BoxWithConstraints(
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Selected Event
        val visibleState = selectedEventState.visibleState
        // Returns the full height as the start offset, so the panel slides in from just below its
        // final place. Example: a 400px panel starts 400px lower. It is remembered so the lambda
        // keeps its identity across recompositions.
        val initalOffsetY = remember { { totalHeight: Int -> totalHeight } }
        // Entry and exit are both driven by visibleState from SelectedEventState, so the exit
        // slide can still play while the selection is being cleared.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInVertically(initialOffsetY = initalOffsetY),
            exit = slideOutVertically(
                targetOffsetY = { it },
            ),
        ) {
            // Inside AnimatedVisibility the implicit receiver is the animation scope, so the outer
            // BoxWithConstraints scope is named explicitly. The panel needs it to read maxHeight.
            this@BoxWithConstraints.SelectedEventDetailPanel(
                selectedEventState = selectedEventState,
                zone = timeZone,
                onDetermineClick = onDetermineClick,
                onEventDetailClick = onEventDetailClick,
                onNotesUrlClick = onNotesUrlClick,
                animatedVisibilityScope = this,
            )
        }

        // Add schedule
        FullScreenDialogAnimation(
            visible = scheduleRegistryUiState.shouldShowRegistry,
        ) {
            // Shown while shouldShowRegistry is true. Its actions go through onRegistryAction, the
            // same path as the top bar back icon.
            ScheduleRegistry(
                uiState = scheduleRegistryUiState,
                onScheduleRegistryAction = onRegistryAction,
            )
        }

        // User selector
        FullScreenDialogAnimation(
            visible = userSelectorUiState.shouldShowUserSelector,
        ) {
            // Shown while shouldShowUserSelector is true. The selector's title and lists come from
            // the selector state as given.
            UserSelector(
                title = userSelectorUiState.title(),
                isTooManyAttendees = userSelectorUiState.isTooManyAttendees,
                searchKeyword = userSelectorUiState.searchKeyword,
                selectableAttendees = userSelectorUiState.selectableAttendees,
                selectedAttendees = userSelectorUiState.selectedAttendees,
                mySelectGroups = userSelectorUiState.selectableAttendeeGroups,
                selectedMySelectGroup = userSelectorUiState.selectedMySelectGroup,
                canAddAll = userSelectorUiState.canAddAll,
                uiError = userSelectorUiState.uiError,
                onUserSelectorAction = onUserSelectorAction,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Facility selector
        FullScreenDialogAnimation(
            visible = facilitySelectorUiState.shouldShowFacilitySelector,
        ) {
            // Shown while shouldShowFacilitySelector is true. This dialog is the last child of the
            // box, so it draws above the registry and user selector when both are open.
            FacilitySelector(
                title = facilitySelectorUiState.title(),
                searchKeyword = facilitySelectorUiState.searchKeyword,
                selectableFacilities = facilitySelectorUiState.selectableFacilities,
                selectedFacilities = facilitySelectorUiState.selectedFacilities,
                selectedFacilityGroup = facilitySelectorUiState.selectedFacilityGroup,
                shouldShowUnavailableFacilityDescription = facilitySelectorUiState.shouldShowUnavailableFacilityDescription,
                isLoadingSelectedFacilities = facilitySelectorUiState.isLoadingSelectedFacilities,
                isTooManyFacilities = facilitySelectorUiState.isTooManyFacilities,
                onFacilitySelectorAction = onFacilitySelectorAction,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

// Screen content shared by the previews, with empty registry and facility states and no-op handlers.
@Composable
private fun ScheduleConfirmScreenPreviewContent(
    state: ScheduleConfirmUiState,
) = ScheduleConfirmScreen(
    scheduleConfirmUiState = state,
    scheduleRegistryUiState = ScheduleRegistryUiState.empty,
    userSelectorUiState = createFakeScheduleRegistryUserSelectorUiState(),
    facilitySelectorUiState = FacilitySelectorUiState.empty,
    timeZone = TimeZone.currentSystemDefault(),
    targetHour = 0,
    datePickerExpand = false,
    onScheduleRegistryAction = {},
    onUserSelectorAction = {},
    onFacilitySelectorAction = {},
)

/**
 * Previews the screen with a regular registry input present, alongside a weekly timetable of fake
 * items.
 */
@Preview
@Composable
fun ScheduleConfirmScreenHalfDialogPreview() {
    // A weekly term with fake timetable items, no loading or error, and no targets.
    val state = ScheduleConfirmUiState(
        today = LocalDate.parse("2024-01-03"),
        scheduleTerm = ScheduleTerm.WEEKLY,
        timetableItems = createFakeTimetableItems(),
        state = null,
        loginAttendee = null,
        attendees = emptyList(),
        checkedAttendees = emptySet(),
        facilities = emptyList(),
        checkedFacilities = emptySet(),
    )
    // The fake registry state gets a regular input, so the timetable highlights its date-time
    // range.
    val confirmedState = createFakeScheduleRegistryUiState(
        scheduleInput = createFakeRegularScheduleInput(),
    )
    GaroonMobileTheme {
        ScheduleConfirmScreen(
            scheduleConfirmUiState = state,
            scheduleRegistryUiState = confirmedState,
            userSelectorUiState = createFakeScheduleRegistryUserSelectorUiState(),
            facilitySelectorUiState = FacilitySelectorUiState.empty,
            timeZone = TimeZone.currentSystemDefault(),
            targetHour = 0,
            datePickerExpand = false,
            onScheduleRegistryAction = {},
            onUserSelectorAction = {},
            onFacilitySelectorAction = {},
        )
    }
}

/**
 * The grid's spinner overlay shows because the state is Loading.
 */
@Preview
@Composable
fun ScheduleConfirmScreenLoadingPreview() {
    GaroonMobileTheme {
        // Only date and term are set; the rest is the initial state, shown loading.
        ScheduleConfirmScreenPreviewContent(
            state = ScheduleConfirmUiState.createInitialUiState(
                LocalDate.parse("2024-01-03"),
                ScheduleTerm.DAILY,
                createFakeScheduleDates(LocalDate.parse("2024-01-03"), ScheduleTerm.DAILY),
            ).copy(state = ScheduleConfirmUiState.State.Loading),
        )
    }
}

/**
 * An Error state makes the content show the error view in place of the grid.
 */
@Preview
@Composable
fun ScheduleConfirmScreenErrorPreview() {
    GaroonMobileTheme {
        // Sets an error state, whereas the loading preview shows the spinner.
        ScheduleConfirmScreenPreviewContent(
            state = ScheduleConfirmUiState.createInitialUiState(
                LocalDate.parse("2024-01-03"),
                ScheduleTerm.DAILY,
                createFakeScheduleDates(LocalDate.parse("2024-01-03"), ScheduleTerm.DAILY),
            ).copy(state = ScheduleConfirmUiState.State.Error(GaroonUiError.General(IOException("取得に失敗しました。")))),
        )
    }
}

private val fakeLoadingUiState = ScheduleConfirmUiState.createInitialUiState(
    LocalDate.parse("2024-01-01"),
    ScheduleTerm.WEEKLY,
    createFakeScheduleDates(),
)

/**
 * Entry composable of the confirm screen. It collects four view model states, runs the refresh and
 * dialog-report effects, owns the discard dialog state, and turns view model calls into the
 * callbacks ScheduleConfirmScreen expects.
 */
@Composable
fun ScheduleConfirmRoute(
    datePickerExpand: Boolean,
    modifier: Modifier = Modifier,
    isForceRefresh: () -> Boolean,
    onFullScreenDialogOpen: (Boolean) -> Unit,
    confirmViewModel: ScheduleConfirmViewModel = hiltViewModel(),
    registryViewModel: ScheduleRegistryViewModel = hiltViewModel(),
    userSelectorViewModel: UserSelectorViewModel = hiltViewModel(),
    facilitySelectorViewModel: FacilitySelectorViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit = {},
    onSimpleBrowserOpen: (URL) -> Unit = {},
    onYearMonthClick: (LocalDate) -> Unit = {},
    onFacilityGroupSelectorClick: (FacilityGroupTree?) -> Unit = {},
) {
    // The action handlers read the latest states through these holders when an action arrives.
    val confirmState = confirmViewModel.uiState.collectAsStateWithLifecycle()
    // Kept as State holders, not just delegated values, so the handlers can read the current value
    // when an action arrives.
    val registryState = registryViewModel.uiState.collectAsStateWithLifecycle()
    val userSelectorState = userSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val facilitySelectorState = facilitySelectorViewModel.uiState.collectAsStateWithLifecycle()
    // Delegated values used to build this composition's screen arguments.
    val uiState by confirmState
    val scheduleRegistryUiState by registryState
    val userSelectorUiState by userSelectorState
    val facilitySelectorUiState by facilitySelectorState

    // Reloads the confirm data after a registration completes, so the new event appears in the
    // timetable.
    LaunchedEffect(scheduleRegistryUiState.registryStatus) {
        if (scheduleRegistryUiState.registryStatus is RegistryStatus.Complete) {
            confirmViewModel.refresh()
        }
    }

    // Holds the latest lambda, so the run-once effect below calls the newest isForceRefresh even
    // if the caller passed a different one.
    val currentIsForceRefresh by rememberUpdatedState(isForceRefresh)
    // Keyed on Unit, so it runs once each time the route enters composition and asks the caller
    // then whether to refresh.
    LaunchedEffect(Unit) {
        if (currentIsForceRefresh()) {
            confirmViewModel.refresh()
        }
    }

    // Tells the caller whether any full-screen dialog is currently shown.
    LaunchedEffect(
        scheduleRegistryUiState.shouldShowRegistry && scheduleRegistryUiState.isExpand,
        userSelectorUiState.shouldShowUserSelector,
        facilitySelectorUiState.shouldShowFacilitySelector,
    ) {
        // true when any one is open. Example: registry shown but not expanded and both selectors
        // hidden gives false; opening the user selector then gives true.
        onFullScreenDialogOpen(
            listOf(
                scheduleRegistryUiState.shouldShowRegistry && scheduleRegistryUiState.isExpand,
                userSelectorUiState.shouldShowUserSelector,
                facilitySelectorUiState.shouldShowFacilitySelector,
            ).any { it },
        )
    }

    // Set when the registry is closed with unsaved changes; the parked callback runs only when
    // the discard button is pressed. Cancel or dismissing the dialog just hides it.
    val showDiscardConfirmDialog = remember { mutableStateOf(false) }
    // Starts as a no-op lambda. Changed OnFinish actions replace it, and the discard button runs
    // it.
    val discard = remember { mutableStateOf<() -> Unit>({}) }

    // The dialog stays composed while the flag is true. Tapping outside or pressing back only
    // clears the flag and keeps the registry open.
    if (showDiscardConfirmDialog.value) {
        AlertDialog(
            onDismissRequest = { showDiscardConfirmDialog.value = false },
            confirmButton = {
                discardConfirmButton(registryViewModel, showDiscardConfirmDialog, discard)
            },
            dismissButton = {
                dismissButton(showDiscardConfirmDialog)
            },
            text = {
                Text(text = stringResource(R.string.schedule_registry_discard_confirmation_dialog_text))
            },
        )
    }

    // Captured during composition for the external-URL intent in the notes callback below.
    val context = LocalContext.current

    // Arguments are positional and follow the order of ScheduleConfirmScreen's parameters. Many
    // are lambdas of the same type, such as updateRegistry passed for both the regular and the
    // temporary update, so the order must be kept in step with that signature.
    ScheduleConfirmScreen(
        uiState,
        scheduleRegistryUiState,
        userSelectorUiState,
        facilitySelectorUiState,
        confirmViewModel.timeZone,
        confirmViewModel.targetHour,
        datePickerExpand,
        { action ->
            onRegistryAction(
                registryViewModel,
                userSelectorViewModel,
                facilitySelectorViewModel,
                registryState,
                showDiscardConfirmDialog,
                discard,
                action,
            )
        },
        { action ->
            onUserSelectorAction(
                confirmViewModel,
                registryViewModel,
                userSelectorViewModel,
                userSelectorState,
                registryState,
                action,
            )
        },
        { action ->
            onFacilitySelectorAction(
                confirmViewModel,
                registryViewModel,
                facilitySelectorViewModel,
                onFacilityGroupSelectorClick,
                facilitySelectorState,
                registryState,
                action,
            )
        },
        modifier,
        onPopBackStack,
        confirmViewModel::setScheduleTerm,
        { startUserEditing(userSelectorViewModel, confirmState) },
        { startFacilityEditing(facilitySelectorViewModel, confirmState) },
        { isOpen ->
            if (isOpen) {
                // The menu callback logs only when the menu opens; a close does nothing.
                confirmViewModel.loggingOnUserSelectorMenuOpen()
            }
        },
        confirmViewModel::changeTargetChecked,
        { startDate -> confirmViewModel.setStartDate(startDate) },
        { startDate ->
            confirmViewModel.setStartDate(startDate, ScheduleTerm.DAILY)
        },
        { dateTime ->
            startRegularRegistry(registryViewModel, confirmState, dateTime)
        },
        registryViewModel::updateRegistry,
        registryViewModel::updateRegistry,
        {
            // Wired to the FAB's temporary entry.
            startTemporaryRegistry(registryViewModel, confirmState)
        },
        {
            // Wired to the FAB's regular entry.
            startRegularRegistryFromNow(registryViewModel, confirmState)
        },
        confirmViewModel::determineCandidate,
        confirmViewModel::finishDetermineCompleteMessage,
        { event ->
            val eventUrl = confirmViewModel.createEventURL(event)
            // The event's page is built by the confirm view model and always opens in the simple
            // browser.
            onSimpleBrowserOpen(eventUrl)
        },
        { url ->
            // In-app URLs go to the simple browser, everything else to an external app.
            if (confirmViewModel.shouldOpenInApp(url)) {
                // In-app URLs are adjusted to the host by the view model before the simple browser
                // opens them.
                onSimpleBrowserOpen(confirmViewModel.adjustUrlToHost(url))
            } else {
                // Other URLs become a plain view intent, so the system picks the app that opens
                // them.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
                // startActivitySafely is this project's helper for starting the intent.
                context.startActivitySafely(intent)
            }
        },
        onYearMonthClick,
    )
}

/**
 * Shows the selected event's card, or nothing when no event is selected. The card's height is
 * capped at half the box, so a box with maxHeight 600dp gives a card of at most 300dp.
 */
@Composable
internal fun BoxWithConstraintsScope.SelectedEventDetailPanel(
    selectedEventState: SelectedEventState,
    zone: TimeZone,
    onDetermineClick: (ScheduleEventId, Int) -> Unit,
    onEventDetailClick: (event: UiScheduleEvent) -> Unit,
    onNotesUrlClick: (url: String) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // Reading selectedEvent here means the card disappears as soon as the selection is cleared.
    selectedEventState.selectedEvent?.let {
        // The close button clears the selection through the same state the back handler and
        // free-time taps use.
        ScheduleEventCard(
            event = it,
            timeZone = zone,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .heightIn(max = maxHeight / 2),
            onCloseClick = remember(selectedEventState) {
                { selectedEventState.selectEvent(null) }
            },
            onDetermineClick = onDetermineClick,
            onEventClick = onEventDetailClick,
            onNotesUrlClick = onNotesUrlClick,
        )
    }
}

/**
 * Hosts the snackbars sent through the shared host state.
 */
@Composable
internal fun ScheduleConfirmSnackbar(
    snackbarHostState: SnackbarHostState,
) {
    // The host draws whatever message showSnackbar is currently showing.
    SnackbarHost(hostState = snackbarHostState)
}

/**
 * Draws either the error view or the timetable grid, with a spinner on top while loading. The
 * caller passes the FAB flag as showBottomBar, datePickerExpand as showAllDayRow and targetHour as
 * startHour.
 */
@Composable
internal fun ScheduleConfirmContent(
    state: ScheduleConfirmUiState,
    scheduleRegistryUiState: ScheduleRegistryUiState,
    selectedEventState: SelectedEventState,
    showBottomBar: Boolean,
    showAllDayRow: Boolean,
    zone: TimeZone,
    startHour: Int,
    onStartDateChange: (LocalDate) -> Unit,
    onDateClick: (LocalDate) -> Unit,
    onRegistryAction: (ScheduleRegistryAction) -> Unit,
    onFreeTimeAndInputIsNull: (ScheduleDateTime) -> Unit,
    onFreeTimeAndInputIsRegular: (ScheduleDateTime) -> Unit,
    onFreeTimeAndInputIsTemporary: (ScheduleDateTime) -> Unit,
    coroutineScope: CoroutineScope,
    onYearMonthClick: (LocalDate) -> Unit,
    snackbarHostState: SnackbarHostState,
    paddingValues: PaddingValues,
) {
    // Used to build the error message text from the error object.
    val context = LocalContext.current
    // Resolved here because the snackbar that uses it is launched from a coroutine, where
    // stringResource cannot be called.
    val cannotAddCandidatesErrorMessage = stringResource(
        R.string.schedule_registry_temporary_event_candidates_cannot_add_error_message,
    )
    // Only Error replaces the grid. Loading and null both draw the grid, and Loading also adds the
    // spinner below.
    when (state.state) {
        is ScheduleConfirmUiState.State.Error -> {
            // The error view fills the space inside the scaffold's padding.
            GaroonErrorContent(
                errorMessage = state.state.error.errorMessage(context),
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize(),
            )
        }

        else -> {
            // Read once per composition. The grid's handler and its highlighted ranges both use
            // this same value.
            val scheduleInput = scheduleRegistryUiState.scheduleInput
            // Bottom padding is 32dp plus the scaffold's bottom padding plus 56dp when the FAB
            // shows. Example: 24dp of scaffold padding with the FAB gives 112dp, so the last rows
            // stay clear of the button.
            TimetableGrid(
                today = state.today,
                scheduleTerm = state.scheduleTerm,
                timetableItems = state.timetableItems,
                datePickerExpand = showAllDayRow,
                onTimeTableGridAction = remember(
                    onStartDateChange,
                    state,
                    onDateClick,
                    scheduleRegistryUiState,
                    onRegistryAction,
                    selectedEventState,
                    scheduleInput,
                    onFreeTimeAndInputIsNull,
                    onFreeTimeAndInputIsRegular,
                    onFreeTimeAndInputIsTemporary,
                    coroutineScope,
                    cannotAddCandidatesErrorMessage,
                    onYearMonthClick,
                ) {
                    {
                        // The handler is remembered with every captured value as a key, so it is
                        // rebuilt whenever the state, input or callbacks change and never acts on
                        // stale data.
                        when (it) {
                            is TimetableGridAction.OnNextClick ->
                                onStartDateChange(state.nextStartDate())

                            is TimetableGridAction.OnPreviousClick ->
                                onStartDateChange(state.prevStartDate())

                            is TimetableGridAction.OnTodayClick ->
                                onStartDateChange(state.today)

                            is TimetableGridAction.OnDateClick ->
                                onDateClick(it.date)

                            is TimetableGridAction.OnEventClick -> {
                                // While the registry is open, the event selection is deferred. It
                                // becomes the OnFinish callback, so it happens after the registry
                                // closes or after the user confirms discarding changes.
                                if (scheduleRegistryUiState.shouldShowRegistry) {
                                    onRegistryAction(
                                        ScheduleRegistryAction.OnFinish {
                                            // The outer action's event is selected once the
                                            // registry is gone.
                                            selectedEventState.selectEvent(it.event)
                                        },
                                    )
                                } else {
                                    selectedEventState.selectEvent(it.event)
                                }
                            }

                            is TimetableGridAction.OnFreeTimeClick -> {
                                // Any open detail card is cleared first, so the panel does not
                                // cover the slot being edited.
                                selectedEventState.selectEvent(null)
                                // The route wires the three cases. No input starts a regular
                                // registry at the tapped time. A regular input has its time
                                // updated. A temporary input gets a new candidate slot.
                                when (scheduleInput) {
                                    null -> {
                                        onFreeTimeAndInputIsNull(it.startDateTime)
                                    }

                                    is RegularScheduleInput -> {
                                        onFreeTimeAndInputIsRegular(it.startDateTime)
                                    }

                                    is TemporaryScheduleInput -> {
                                        // When the temporary input cannot take more candidates,
                                        // the tap only shows a snackbar and leaves the input
                                        // unchanged.
                                        if (scheduleInput.canAddCandidates) {
                                            onFreeTimeAndInputIsTemporary(it.startDateTime)
                                        } else {
                                            // The grid's handler is a plain function, so the
                                            // suspending showSnackbar is launched on the screen's
                                            // scope.
                                            coroutineScope.launch {
                                                snackbarHostState.showSnackbar(
                                                    message = cannotAddCandidatesErrorMessage,
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            is TimetableGridAction.OnYearMonthClick ->
                                onYearMonthClick(it.date)
                        }
                    }
                },
                selectedDateTimeInputs = when (scheduleInput) {
                    // With no input, no slots are highlighted.
                    null -> {
                        emptyList()
                    }

                    is RegularScheduleInput -> {
                        // A regular input highlights its one date-time range.
                        listOf(scheduleInput.dateTimeInput)
                    }

                    is TemporaryScheduleInput -> {
                        // A temporary input highlights every candidate slot it holds.
                        scheduleInput.temporaryEventCandidates
                    }
                },
                timeZone = zone,
                targetHour = startHour,
                selectedEventId = selectedEventState.selectedEventId,
                contentPaddingTop = 16.dp,
                contentPaddingBottom =
                32.dp +
                    paddingValues.calculateBottomPadding() +
                    (if (showBottomBar) 56.dp else 0.dp),
                modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
            )
        }
    }
    // Drawn after the grid, so the spinner sits on top of it. This happens only for Loading, never
    // for the Error view.
    if (state.state is ScheduleConfirmUiState.State.Loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Centred on the whole content area.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Previews the plain screen with a weekly timetable of fake items, and with the registry and both
 * selectors in their empty states.
 */
@Preview
@Composable
fun ScheduleConfirmScreenPreview() {
    val localDate = LocalDate.parse("2024-01-03")
    // state is null, so neither the spinner nor the error view appears.
    val state = ScheduleConfirmUiState(
        today = localDate,
        scheduleTerm = ScheduleTerm.WEEKLY,
        timetableItems = createFakeTimetableItems(),
        state = null,
        loginAttendee = null,
        attendees = emptyList(),
        checkedAttendees = emptySet(),
        facilities = emptyList(),
        checkedFacilities = emptySet(),
    )
    GaroonMobileTheme {
        ScheduleConfirmScreen(
            scheduleConfirmUiState = state,
            scheduleRegistryUiState = ScheduleRegistryUiState.empty,
            userSelectorUiState = UserSelectorUiState.empty,
            facilitySelectorUiState = FacilitySelectorUiState.empty,
            timeZone = TimeZone.currentSystemDefault(),
            targetHour = 0,
            datePickerExpand = false,
            onScheduleRegistryAction = {},
            onUserSelectorAction = {},
            onFacilitySelectorAction = {},
        )
    }
}
