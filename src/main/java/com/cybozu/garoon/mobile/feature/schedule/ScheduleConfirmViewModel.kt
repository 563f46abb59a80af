/*
 * Drives a schedule confirmation screen: it loads the login user, then fetches schedules for a
 * start date, a term and the selected attendees and facilities, and turns them into timetable UI
 * state. Four inputs feed `timetableItemsWithInput` through `combineState`: the fetched schedule
 * with its inputs, the login attendee, the checked attendees and the checked facilities. That
 * result is combined again with the loading/error `state` and the completion-message flag to form
 * `uiState`. Each public action changes one input and relaunches `refreshScheduleEvents`. Any
 * parameter it is not given is read back from `uiState.value`, so the current screen values carry
 * over.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.usecase.CreateScheduleDatesUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.DetermineCandidateUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleUseCase
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.cybozu.garoon.mobile.feature.schedule.registry.toLocalDate
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableItems
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableItemsConverter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

import java.net.URL

import javax.inject.Inject

import kotlin.time.Clock

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

/**
 * The class implements `ReauthenticationLauncher` by forwarding every member of that interface to
 * the injected `reauthenticationLauncher`.
 */
class ScheduleConfirmViewModel @Inject constructor(
    private val garoonEnvironment: GaroonEnvironment,
    private val fetchScheduleUseCase: FetchScheduleUseCase,
    private val createScheduleDatesUseCase: CreateScheduleDatesUseCase,
    private val timetableItemsConverter: TimetableItemsConverter,
    private val determineCandidateUseCase: DetermineCandidateUseCase,
    internal val fetchLoginUserDetailUseCase: FetchLoginUserDetailUseCase,
    private val firebaseAnalytics: FirebaseAnalytics,
    val savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * A getter, so the system zone is read again on each access, while `targetHour` and `today`
     * capture the zone at construction.
     */
    val timeZone: TimeZone get() = TimeZone.currentSystemDefault()

    /**
     * A start date handed in through saved state as a `Long`; null means nothing is pending, and
     * the first `init` block resets it to null once applied.
     */
    private val date = savedStateHandle.getStateFlow<Long?>(UpdateStartDateScheduleConfirmKey, null)

    private val initialScheduleTerm: ScheduleTerm = ScheduleTerm.WEEKLY
    /**
     * Computed once at construction, as the current hour (0 to 23) in the system zone; it is not
     * updated while the ViewModel lives.
     */
    val targetHour = Clock.System.now().toLocalDateTime(timeZone).hour
    /**
     * Also fixed at construction, so a screen kept open past midnight still treats the earlier
     * date as today.
     */
    internal val today = Clock.System.todayIn(timeZone)
    /**
     * Dates for a weekly term starting today; these only seed the initial placeholder timetable
     * and UI state.
     */
    private val initialScheduleDate =
        createScheduleDatesUseCase.invoke(startDate = today, initialScheduleTerm)
    private val initialScheduleConfirmWithInput = ScheduleConfirmWithInput.createEmpty(
        startDate = today,
        scheduleTerm = initialScheduleTerm,
        attendees = emptyList(),
        facilities = emptyList(),
    )
    /**
     * Placeholder shown before any input is combined: empty timetable items, no login attendee and
     * nothing checked.
     */
    private val initialTimetableItemsWithInput =
        TimetableItemsWithInput(
            timetableItems = TimetableItems.createEmptyItems(initialScheduleDate),
            scheduleConfirmWithInput = initialScheduleConfirmWithInput,
            loginAttendee = null,
            checkedAttendees = emptySet(),
            checkedFacilities = emptySet(),
        )

    /**
     * `replay = 1` keeps the latest login attendee for collectors that subscribe after it was
     * emitted.
     */
    internal val loginAttendee: MutableSharedFlow<Attendee> = MutableSharedFlow(
        replay = 1,
    )

    /**
     * Null means no overlay: `refreshScheduleEvents` sets `Loading` on start and null after a
     * result, and `toError` sets `Error`.
     */
    internal val state: MutableStateFlow<ScheduleConfirmUiState.State?> =
        MutableStateFlow(null)
    private val shouldShowDetermineCompleteMessage = MutableStateFlow(false)
    internal val scheduleConfirmWithInput = MutableStateFlow(initialScheduleConfirmWithInput)
    internal val checkedAttendees = MutableStateFlow(emptySet<Attendee>())
    private val checkedFacilities = MutableStateFlow(emptySet<Facility>())

    /**
     * Rebuilds the timetable whenever any of the four inputs changes, and recomputes the schedule
     * dates from the fetched start date, term and calendar events.
     */
    private val timetableItemsWithInput =
        combineState(
            initialValue = initialTimetableItemsWithInput,
            scheduleConfirmWithInput,
            loginAttendee,
            checkedAttendees,
            checkedFacilities,
        ) { scheduleConfirmWithInput, loginAttendee, checkedUsers, checkedFacilities ->
            val scheduleDates = createScheduleDatesUseCase.invoke(
                startDate = scheduleConfirmWithInput.scheduleConfirm.startDate,
                scheduleTerm = scheduleConfirmWithInput.scheduleConfirm.term,
                calendarEvents = scheduleConfirmWithInput.scheduleConfirm.calendarEvents,
            )
            // The schedule is narrowed to checked attendees and facilities, while
            // `selectedTargets` receives every selected one whether checked or not. Toggling a
            // check therefore changes this result without a new fetch.
            val timetableItems = timetableItemsConverter.convert(
                startDate = scheduleConfirmWithInput.scheduleConfirm.startDate,
                timeZone = timeZone,
                scheduleDates = scheduleDates,
                scheduleConfirm = scheduleConfirmWithInput.scheduleConfirm.filterBy(checkedUsers + checkedFacilities),
                selectedTargets = scheduleConfirmWithInput.attendees + scheduleConfirmWithInput.facilities,
                loginUser = loginAttendee,
            )
            TimetableItemsWithInput(
                timetableItems = timetableItems,
                scheduleConfirmWithInput = scheduleConfirmWithInput,
                loginAttendee = loginAttendee,
                checkedAttendees = checkedUsers,
                checkedFacilities = checkedFacilities,
            )
        }

    /**
     * today stays fixed, while the term and timetable follow the latest fetched
     * input.
     */
    val uiState = combineState(
        initialValue = ScheduleConfirmUiState.createInitialUiState(
            today = today,
            scheduleTerm = initialScheduleTerm,
            scheduleDates = initialScheduleDate,
        ),
        timetableItemsWithInput,
        state,
        shouldShowDetermineCompleteMessage,
    ) { timetableItemsWithInput, state, shouldShowDetermineCompleteMessage ->
        ScheduleConfirmUiState(
            today = today,
            scheduleTerm = timetableItemsWithInput.scheduleConfirmWithInput.scheduleConfirm.term,
            timetableItems = timetableItemsWithInput.timetableItems,
            state = state,
            shouldShowDetermineCompletedMessage = shouldShowDetermineCompleteMessage,
            loginAttendee = timetableItemsWithInput.loginAttendee,
            attendees = timetableItemsWithInput.scheduleConfirmWithInput.attendees,
            checkedAttendees = timetableItemsWithInput.checkedAttendees,
            facilities = timetableItemsWithInput.scheduleConfirmWithInput.facilities,
            checkedFacilities = timetableItemsWithInput.checkedFacilities,
        )
    }

    /**
     * Applies a start date delivered through `SavedStateHandle` by calling `setStartDate`, which
     * launches its own coroutine, so `collectLatest` cancelling on a newer value does not stop a
     * fetch already started.
     */
    init {
        viewModelScope.launch {
            date.collectLatest { time ->
                time?.let {
                    val startDateTime = time.toLocalDate(timeZone)
                    setStartDate(startDateTime)
                    // Clearing the key stops the same date from being applied again. The null this
                    // emits falls through `let` and does nothing.
                    savedStateHandle[UpdateStartDateScheduleConfirmKey] = null
                }
            }
        }
    }

    /**
     * Initial load: once the login user is fetched, that user becomes the only selected and
     * checked attendee, and today's schedule is fetched with no facilities.
     */
    init {
        viewModelScope.launch {
            authRecoveryCall(
                block = { fetchLoginUserDetailUseCase() },
                onError = ::toError,
                collector = FlowCollector { userDetail ->
                    loginAttendee.emit(userDetail.toAttendee())
                    // This replaces the checked set rather than merging into it.
                    checkedAttendees.emit(setOf(userDetail.toAttendee()))
                    // 初期表示は自身
                    val attendees = listOf(userDetail.toAttendee())
                    val facilities = emptyList<Facility>()
                    // The term is not passed, so it defaults to `uiState.value.scheduleTerm`,
                    // which is weekly at this point.
                    refreshScheduleEvents(
                        startDate = today,
                        attendees = attendees,
                        facilities = facilities,
                    )
                },
            )
        }
    }

    /**
     * `GaroonApiError` maps to `GaroonUiError.Api` and any other throwable to `General`. Only
     * `state` is written, so the timetable already shown stays as it is.
     */
    internal fun toError(cause: Throwable) {
        val error =
            if (cause is GaroonApiError) GaroonUiError.Api(cause) else GaroonUiError.General(cause)
        state.value = ScheduleConfirmUiState.State.Error(error)
    }

    /**
     * Defaults read `uiState.value` when the call is made. `onStart` then resets
     * `scheduleConfirmWithInput` to an empty schedule carrying the new inputs, so the screen shows
     * the new date and term with no events while loading.
     */
    private suspend fun refreshScheduleEvents(
        startDate: LocalDate = uiState.value.startDate,
        scheduleTerm: ScheduleTerm = uiState.value.scheduleTerm,
        attendees: List<Attendee> = uiState.value.attendees,
        facilities: List<Facility> = uiState.value.facilities,
    ) {
        // Logged before every fetch, whether or not it succeeds, with the term name lowercased,
        // e.g. `WEEKLY` becomes "weekly".
        firebaseAnalytics.logEvent(FetchScheduleConfirmEvents) {
            param(FirebaseAnalytics.Param.VALUE, scheduleTerm.name.lowercase())
        }

        authRecoveryCall(
            block = {
                fetchScheduleUseCase.invoke(
                    startDate = startDate,
                    scheduleTerm = scheduleTerm,
                    targets = attendees + facilities,
                )
            },
            onStart = {
                state.value = ScheduleConfirmUiState.State.Loading
                scheduleConfirmWithInput.value = ScheduleConfirmWithInput.createEmpty(
                    startDate = startDate,
                    scheduleTerm = scheduleTerm,
                    attendees = attendees,
                    facilities = facilities,
                )
            },
            onError = ::toError,
            collector = FlowCollector { scheduleConfirm ->
                scheduleConfirmWithInput.emit(
                    ScheduleConfirmWithInput(
                        scheduleConfirm = scheduleConfirm,
                        attendees = attendees,
                        facilities = facilities,
                    ),
                )
                // Clears the loading overlay after each emitted result; each emission also
                // replaces the previous schedule.
                state.value = null
            },
        )
    }

    /**
     * The default term is read from `uiState.value` on the calling thread before the coroutine
     * starts.
     */
    fun setStartDate(date: LocalDate, scheduleTerm: ScheduleTerm = uiState.value.scheduleTerm) {
        viewModelScope.launch {
            refreshScheduleEvents(startDate = date, scheduleTerm = scheduleTerm)
        }
    }

    fun setScheduleTerm(scheduleTerm: ScheduleTerm) {
        viewModelScope.launch {
            refreshScheduleEvents(scheduleTerm = scheduleTerm)
        }
    }

    fun determineCandidate(eventId: ScheduleEventId, candidateId: Int) {
        viewModelScope.launch {
            // A failed determination is shown as an error, so the completion message is shown
            // only on success, and the refresh below runs only then.
            runCatching {
                determineCandidateUseCase.invoke(eventId, candidateId)
                shouldShowDetermineCompleteMessage.emit(true)
            }.onFailure { cause ->
                if (cause is CancellationException) throw cause
                toError(cause)
                // Skips the refresh below, leaving the error state visible.
                return@launch
            }
            // Refetches with the current date, term and targets so the determined candidate is
            // reflected.
            refreshScheduleEvents()
        }
    }

    /**
     * Resets the flag set by `determineCandidate`, so the completion message is shown once.
     */
    fun finishDetermineCompleteMessage() {
        shouldShowDetermineCompleteMessage.update { false }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshScheduleEvents()
        }
    }

    /**
     * Only attendees not already selected are added to the checked set, and existing checks are
     * kept. For example, with selected [A, B], checked {A} and applied [B, C], the checked set
     * becomes {A, C} and B stays unchecked. The fetch uses the full new list.
     */
    fun applyUsers(attendees: List<Attendee>) {
        val currentAttendee = uiState.value.attendees
        val newAttendee = attendees.filter { user -> user !in currentAttendee }
        val newUsers = checkedAttendees.value + newAttendee

        viewModelScope.launch {
            checkedAttendees.emit(newUsers)
            refreshScheduleEvents(attendees = attendees)
        }
    }

    /**
     * Same rule as `applyUsers`: newly added facilities become checked and existing checks are
     * kept.
     */
    fun applyFacilities(facilities: List<Facility>) {
        val currentFacilities = uiState.value.facilities
        val newFacilities = facilities.filter { user -> user !in currentFacilities }
        val newCheckedFacilities = checkedFacilities.value + newFacilities

        viewModelScope.launch {
            checkedFacilities.emit(newCheckedFacilities)
            refreshScheduleEvents(facilities = facilities)
        }
    }

    fun changeTargetChecked(target: ScheduleEventTarget, checked: Boolean) {
        when (target) {
            is Attendee -> changeUserChecked(target, checked)
            is Facility -> changeFacilityChecked(target, checked)
        }
    }

    /**
     * Set semantics make checking an already checked user, or unchecking an unchecked one, a
     * no-op. The change only refilters the timetable and does not fetch again.
     */
    private fun changeUserChecked(user: Attendee, checked: Boolean) {
        checkedAttendees.update { currentUsers ->
            if (checked) {
                currentUsers + user
            } else {
                currentUsers - user
            }
        }
    }

    /**
     * Same as `changeUserChecked`, for facilities.
     */
    private fun changeFacilityChecked(facility: Facility, checked: Boolean) {
        checkedFacilities.update { currentFacilities ->
            if (checked) {
                currentFacilities + facility
            } else {
                currentFacilities - facility
            }
        }
    }

    /**
     * `checkNotNull` throws `IllegalStateException` when the environment has no base URL.
     */
    fun createEventURL(event: UiScheduleEvent): URL = event.scheduleUrl(
        environment = checkNotNull(garoonEnvironment.baseUrl),
        timeZone = timeZone,
    )

    fun loggingOnUserSelectorMenuOpen() {
        firebaseAnalytics.logEvent(TapScheduleConfirmUserSelect, null)
    }

    /**
     * `URL(url)` throws `MalformedURLException` for a string it cannot parse.
     */
    fun shouldOpenInApp(url: String): Boolean = garoonEnvironment.shouldOpenInApp(URL(url))

    /**
     * Passes the configured base URL's protocol and host to `replace` for the given link, then
     * parses the resulting text into a new `URL`. It throws if no base URL is set or either string
     * is malformed.
     */
    fun adjustUrlToHost(url: String): URL {
        val baseUrl = checkNotNull(garoonEnvironment.baseUrl)
        val newUrlText = URL(url).replace(
            newProtocol = baseUrl.protocol,
            newHost = baseUrl.host,
        )
        return URL(newUrlText)
    }

    /**
     * The saved-state key for a pending start date and the two analytics event names logged by
     * this ViewModel.
     */
    companion object {
        private const val UpdateStartDateScheduleConfirmKey = "UpdateStartDateScheduleConfirmKey"
        private const val TapScheduleConfirmUserSelect = "tap_schedule_confirm_user_select"
        private const val FetchScheduleConfirmEvents = "fetch_schedule_confirm_events"
    }
}
