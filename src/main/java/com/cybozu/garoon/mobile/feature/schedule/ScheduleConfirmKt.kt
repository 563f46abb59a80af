package com.cybozu.garoon.mobile.feature.schedule

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleDates
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import com.cybozu.garoon.mobile.feature.schedule.registry.RegistryStatus
import com.cybozu.garoon.mobile.feature.schedule.registry.RegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleDateTime
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel
import com.cybozu.garoon.mobile.feature.schedule.registry.TemporaryScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGrid
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGridAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel
import com.cybozu.garoon.mobile.strings.R
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

private val fakeLoadingUiState = ScheduleConfirmUiState.createInitialUiState(
    LocalDate.parse("2024-01-01"),
    ScheduleTerm.WEEKLY,
    createFakeScheduleDates(),
)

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
    val registryState = registryViewModel.uiState.collectAsStateWithLifecycle()
    val userSelectorState = userSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val facilitySelectorState = facilitySelectorViewModel.uiState.collectAsStateWithLifecycle()
    val uiState by confirmState
    val scheduleRegistryUiState by registryState
    val userSelectorUiState by userSelectorState
    val facilitySelectorUiState by facilitySelectorState

    // Keyed on the status value, so a refresh fires when the status changes to Complete. A new
    // status equal to the previous one does not restart the effect.
    LaunchedEffect(scheduleRegistryUiState.registryStatus) {
        if (scheduleRegistryUiState.registryStatus is RegistryStatus.Complete) {
            confirmViewModel.refresh()
        }
    }

    // rememberUpdatedState lets the one-shot effect below call the latest isForceRefresh lambda
    // even though the effect is keyed on Unit and starts only once per entry into composition.
    val currentIsForceRefresh by rememberUpdatedState(isForceRefresh)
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
        // Reports true when at least one of the three full-screen dialogs is shown. The registry
        // counts only while it is expanded.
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
    val discard = remember { mutableStateOf<() -> Unit>({}) }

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

    // The context is read during composition because the URL callback below runs outside it.
    val context = LocalContext.current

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
                // Logging happens only when the menu opens, not when it closes.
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
            startTemporaryRegistry(registryViewModel, confirmState)
        },
        {
            startRegularRegistryFromNow(registryViewModel, confirmState)
        },
        confirmViewModel::determineCandidate,
        confirmViewModel::finishDetermineCompleteMessage,
        { event ->
            val eventUrl = confirmViewModel.createEventURL(event)
            onSimpleBrowserOpen(eventUrl)
        },
        { url ->
            // In-app URLs go to the simple browser, everything else to an external app.
            if (confirmViewModel.shouldOpenInApp(url)) {
                // In-app URLs are passed through adjustUrlToHost before they reach the simple
                // browser.
                onSimpleBrowserOpen(confirmViewModel.adjustUrlToHost(url))
            } else {
                // Other URLs are sent as ACTION_VIEW so another app can open them.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
                context.startActivitySafely(intent)
            }
        },
        onYearMonthClick,
    )
}

@Composable
internal fun BoxWithConstraintsScope.SelectedEventDetailPanel(
    selectedEventState: SelectedEventState,
    zone: TimeZone,
    onDetermineClick: (ScheduleEventId, Int) -> Unit,
    onEventDetailClick: (event: UiScheduleEvent) -> Unit,
    onNotesUrlClick: (url: String) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // The panel is drawn only while an event is selected.
    selectedEventState.selectedEvent?.let {
        // The card is capped at half the available height, for example 400dp when maxHeight is
        // 800dp. onClose is remembered per selectedEventState so the card keeps the same close
        // callback across recompositions.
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

@Composable
internal fun ScheduleConfirmSnackbar(
    snackbarHostState: SnackbarHostState,
) {
    SnackbarHost(hostState = snackbarHostState)
}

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
    val context = LocalContext.current
    // stringResource is composable and cannot be called from the action lambda or the coroutine,
    // so the message is resolved here and passed in as a remember key.
    val cannotAddCandidatesErrorMessage = stringResource(
        R.string.schedule_registry_temporary_event_candidates_cannot_add_error_message,
    )
    // Error replaces the grid entirely; every other state shows the grid.
    when (state.state) {
        is ScheduleConfirmUiState.State.Error -> {
            GaroonErrorContent(
                errorMessage = state.state.error.errorMessage(context),
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxSize(),
            )
        }

        else -> {
            val scheduleInput = scheduleRegistryUiState.scheduleInput
            // Bottom padding is 32dp plus the scaffold's bottom inset plus 56dp when the bottom
            // bar shows. For example, a 24dp inset with the bar gives 32 + 24 + 56 = 112dp.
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
                        // This lambda is rebuilt whenever a remember key changes, so a changed
                        // scheduleInput or registry state reaches the free-time and event
                        // branches.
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
                                // While the registry is open, it is finished first and the event
                                // is selected in the OnFinish callback, so the detail card shows
                                // only after the registry closes.
                                if (scheduleRegistryUiState.shouldShowRegistry) {
                                    onRegistryAction(
                                        ScheduleRegistryAction.OnFinish {
                                            selectedEventState.selectEvent(it.event)
                                        },
                                    )
                                } else {
                                    selectedEventState.selectEvent(it.event)
                                }
                            }

                            is TimetableGridAction.OnFreeTimeClick -> {
                                // Tapping free time clears any selected event first, so its detail
                                // card does not stay open over the new input.
                                selectedEventState.selectEvent(null)
                                when (scheduleInput) {
                                    null -> {
                                        onFreeTimeAndInputIsNull(it.startDateTime)
                                    }

                                    is RegularScheduleInput -> {
                                        onFreeTimeAndInputIsRegular(it.startDateTime)
                                    }

                                    is TemporaryScheduleInput -> {
                                        // Once the temporary input cannot take more candidates,
                                        // the tap adds nothing and shows a snackbar instead.
                                        if (scheduleInput.canAddCandidates) {
                                            onFreeTimeAndInputIsTemporary(it.startDateTime)
                                        } else {
                                            // showSnackbar suspends until the snackbar is
                                            // dismissed, so it runs in the caller's scope rather
                                            // than blocking this callback.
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
                    // With no input there are no candidates to draw. Regular input shows its
                    // single date and time as one candidate, and temporary input shows all of its
                    // candidates.
                    null -> {
                        emptyList()
                    }

                    is RegularScheduleInput -> {
                        listOf(scheduleInput.dateTimeInput)
                    }

                    is TemporaryScheduleInput -> {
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
    // Loading falls into the else branch, so the grid is still drawn, and the spinner is placed
    // after it so it appears on top.
    if (state.state is ScheduleConfirmUiState.State.Loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Preview
@Composable
fun ScheduleConfirmScreenPreview() {
    // The preview uses a fixed date so its output does not change from day to day.
    val localDate = LocalDate.parse("2024-01-03")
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
