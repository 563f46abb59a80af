package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import com.cybozu.garoon.mobile.feature.schedule.registry.RegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.TemporaryScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGrid
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableGridAction
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

@Composable
private fun BoxWithConstraintsScope.SelectedEventDetailPanel(
    selectedEventState: SelectedEventState,
    zone: TimeZone,
    onFacilityRegistrationClick: (event: UiScheduleEvent, date: LocalDate) -> Unit,
    onEditPrivateClick: (event: UiScheduleEvent) -> Unit,
    onEditPublicClick: (event: UiScheduleEvent) -> Unit,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // The panel is drawn only while an event is selected.
    selectedEventState.selectedEvent?.let {
        // The card is capped at half the available height, for example 400dp when maxHeight is
        // 800dp. onClose is remembered per selectedEventState so the card keeps the same close
        // callback across recompositions.
        ScheduleEventCard(
            event = it,
            zone = zone,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .heightIn(max = maxHeight / 2),
            onClose = remember(selectedEventState) {
                { selectedEventState.selectEvent(null) }
            },
            onRegisterFacility = onFacilityRegistrationClick,
            onEditPrivate = onEditPrivateClick,
            onEditPublic = onEditPublicClick,
        )
    }
}

@Composable
private fun ScheduleConfirmSnackbar(
    snackbarHostState: SnackbarHostState,
) {
    SnackbarHost(hostState = snackbarHostState)
}

@Composable
private fun ScheduleConfirmContent(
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
    onFreeTimeAndInputIsNull: (LocalDateTime) -> Unit,
    onFreeTimeAndInputIsRegular: (LocalDateTime) -> Unit,
    onFreeTimeAndInputIsTemporary: (LocalDateTime) -> Unit,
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
                message = state.state.error.errorMessage(context),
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
                showAllDayRow = showAllDayRow,
                onAction = remember(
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
                temporaryScheduleCandidates = when (scheduleInput) {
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
                zone = zone,
                startHour = startHour,
                selectedEventId = selectedEventState.selectedEventId,
                padding = 16.dp,
                bottomPadding =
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
        localDate,
        ScheduleTerm.WEEKLY,
        createFakeTimetableItems(),
        null,
        selectedEvent = null,
        userIds = emptyList(),
        selectedUserIds = emptySet(),
        facilityIds = emptyList(),
        selectedFacilityIds = emptySet(),
    )
    GaroonMobileTheme {
        ScheduleConfirmPreviewContent(state = state)
    }
}
