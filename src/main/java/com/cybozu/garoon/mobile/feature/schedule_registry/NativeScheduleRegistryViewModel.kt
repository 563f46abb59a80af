/*
 * ViewModel for a schedule registration screen. At creation it reads the target date and the
 * initial attendees and facilities from saved state. It then loads the registry info and the time
 * zone to build the Input state, or moves to FailedToPrepare if that load fails. The update
 * methods change only the scheduleInput of an Input state. registerSchedule checks the facility
 * purpose and hands off to register, which sends the schedule and files. A success is emitted on
 * completedEvent, while a facility conflict is stored so registerScheduleSkippingConflictDates can
 * retry with the conflict's dates skipped.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleRegistryInfoUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RegisterScheduleUseCase
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.attachment.toAttachedFile
import com.cybozu.garoon.mobile.core.ui.attachment.toUploadFile
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * authRecoveryCall, used by init and register, comes from the injected ReauthenticationLauncher
 * through interface delegation.
 */
class NativeScheduleRegistryViewModel @Inject constructor(
    private val contentResolver: ContentResolver,
    savedStateHandle: SavedStateHandle,
    private val fetchScheduleRegistryInfoUseCase: FetchScheduleRegistryInfoUseCase,
    private val registerScheduleUseCase: RegisterScheduleUseCase,
    private val timeZoneRepository: TimeZoneRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Read once when the ViewModel is built, so later changes to the handle are not seen here.
     */
    private val date: LocalDate = savedStateHandle.getDate()
    private val initialAttendees: List<Attendee> = savedStateHandle.getInitialAttendees()
    private val initialFacilities: List<Facility> = savedStateHandle.getInitialFacilities()

    /**
     * Stays Preparing until the init load either builds Input or fails.
     */
    private val _uiState: MutableStateFlow<ScheduleRegistryUiState> =
        MutableStateFlow(ScheduleRegistryUiState.Preparing)
    val uiState: StateFlow<ScheduleRegistryUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a success emitted while nothing collects is lost, and emit
     * suspends until current collectors take it.
     */
    private val _completedEvent: MutableSharedFlow<ScheduleRegisterResult.Success> =
        MutableSharedFlow()
    val completedEvent: SharedFlow<ScheduleRegisterResult.Success> = _completedEvent.asSharedFlow()

    /**
     * The buffered channel holds errors until the UI collects them, and receiveAsFlow hands each
     * error to only one collector.
     */
    private val _snackbarError: Channel<GaroonUiError> = Channel(Channel.BUFFERED)
    val snackbarError: Flow<GaroonUiError> = _snackbarError.receiveAsFlow()

    init {
        // Fetches registry info and then the cached time zone; both results pass together as a
        // pair to the success block.
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val info = fetchScheduleRegistryInfoUseCase()
                    val timeZone = timeZoneRepository.getFlow(useCache = true).first()
                    info to timeZone
                },
                onError = {
                    _uiState.update { ScheduleRegistryUiState.FailedToPrepare }
                },
            ) { (info, timeZone) ->
                // Default start: one hour from now, on the hour, moved to the requested date
                val startAt = Clock.System.now()
                    .plus(1.toDuration(DurationUnit.HOURS))
                    .toLocalDateTime(timeZone)
                    .let(::ScheduleDateTime)
                    .withMinute(0)
                    .withDate(date)
                // For example, at 10:25 local time the start becomes 11:25, then 11:00, and then
                // 11:00 on the requested date. At 23:40 it becomes 00:40 of the next day, but
                // withDate still puts 00:00 on the requested date.
                _uiState.update {
                    ScheduleRegistryUiState.Input.create(
                        startDateTime = startAt,
                        timeZone = timeZone,
                        info = info,
                        initialAttendees = initialAttendees,
                        initialSharedWith = if (info.settings.autoAddDefaultSharedWith) {
                            info.settings.defaultSharedWith
                        } else {
                            emptyList()
                        },
                        initialFacilities = initialFacilities,
                    )
                }
            }
        }
    }

    fun updateScheduleInput(input: ScheduleInput) {
        // Edits are ignored unless the screen is in Input. When updateInputState returns null, the
        // current state is kept unchanged, and the methods below follow the same rule.
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(input) ?: state
        }
    }

    /**
     * Replaces the whole attendee list rather than merging with it.
     */
    fun updateAttendees(attendees: List<Attendee>) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.copy(attendees = attendees),
            ) ?: state
        }
    }

    /**
     * Replaces the whole shared-with list.
     */
    fun updateSharedWith(sharedWith: List<ScheduleMember>) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.copy(sharedWith = sharedWith),
            ) ?: state
        }
    }

    /**
     * Replaces the whole facility list.
     */
    fun updateFacilities(facilities: List<Facility>) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.copy(facilities = facilities),
            ) ?: state
        }
    }

    /**
     * Only the selected condition changes, and the rest of the existing repeatInput is carried
     * over.
     */
    fun updateSelectedRepeatCondition(selectedRepeatCondition: RepeatCondition) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.copy(
                    repeatInput = state.scheduleInput.repeatInput
                        .withSelectedRepeatCondition(selectedRepeatCondition),
                ),
            ) ?: state
        }
    }

    /**
     * Replaces all facility reservation item inputs at once.
     */
    fun updateFacilityReservationItemInputs(inputs: List<FacilityReservationItemInput>) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.copy(facilityReservationItemInputs = inputs),
            ) ?: state
        }
    }

    fun addFiles(uris: List<Uri>) {
        // Uris that toAttachedFile cannot turn into a file are dropped. If none convert, state is
        // left untouched.
        val files = uris.mapNotNull { uri -> uri.toAttachedFile(contentResolver) }
        if (files.isEmpty()) return
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.addAttachments(files),
            ) ?: state
        }

        // Some of the picked files could not be attached
        if (files.size < uris.size) {
            // send is a suspend call, so it runs in viewModelScope. With the buffered channel it
            // normally completes without waiting.
            viewModelScope.launch {
                _snackbarError.send(GaroonUiError.UnexpectedError)
            }
        }
    }

    /**
     * Removes the attachment whose id matches fileId through removeAttachment.
     */
    fun removeFile(fileId: String) {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.updateInputState(
                scheduleInput = state.scheduleInput.removeAttachment(fileId),
            ) ?: state
        }
    }

    fun registerSchedule() {
        // Ignored outside Input and while a request is running, so repeated taps do not send
        // duplicates.
        val state = _uiState.value as? ScheduleRegistryUiState.Input ?: return
        if (state.isRegistering) return
        if (state.scheduleInput.needsFacilityUsingPurpose &&
            state.scheduleInput.facilityUsingPurpose.isBlank()
        ) {
            // When the purpose is required but blank, the state moves to a purpose error and no
            // request is made.
            _uiState.update { state.toFacilityUsingPurposeError() }
            return
        }

        register(state = state, skipDates = emptyList())
    }

    /**
     * Retries a registration that hit a facility conflict.
     */
    fun registerScheduleSkippingConflictDates() {
        val state = _uiState.value as? ScheduleRegistryUiState.Input ?: return
        if (state.isRegistering) return
        // Does nothing unless a conflict is currently shown.
        val conflict = state.facilityConflictUiState ?: return

        // The dates the conflict reported are sent as exclusive dates so those occurrences are
        // skipped.
        register(state = state, skipDates = conflict.nextExclusiveDates)
    }

    /**
     * Dismisses the stored conflict. A null result from clearFacilityConflict keeps the state as
     * it is.
     */
    fun clearFacilityConflict() {
        _uiState.update { state ->
            if (state !is ScheduleRegistryUiState.Input) return@update state
            state.clearFacilityConflict() ?: state
        }
    }

    /**
     * Every transition here is built from the captured state, not from the current _uiState value.
     * Input edits made while the request runs are therefore replaced when it starts, fails or
     * conflicts. Attachments are turned into upload files inside block, so any failure there also
     * goes to onError.
     */
    private fun register(
        state: ScheduleRegistryUiState.Input,
        skipDates: List<LocalDate>,
    ) {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val timeZone = timeZoneRepository.getFlow(useCache = true).first()
                    val registry = state.scheduleInput.toScheduleRegistry(
                        timeZone = timeZone,
                        exclusiveDates = skipDates,
                    )
                    val files = state.scheduleInput.attachments.map { it.toUploadFile(contentResolver) }

                    registerScheduleUseCase(registry, files)
                },
                onStart = { _uiState.update { state.toRegistering() } },
                onError = { error ->
                    _uiState.update { state.toError(error) }
                },
            ) { result ->
                when (result) {
                    is ScheduleRegisterResult.Success -> _completedEvent.emit(result)
                    is ScheduleRegisterResult.FacilityConflict ->
                        _uiState.update {
                            // Keeps the dates already skipped with the conflict, so the retry
                            // state knows which exclusions were sent.
                            state.toFacilityConflict(
                                conflict = result,
                                lastExclusiveDates = skipDates,
                            )
                        }
                }
            }
        }
    }
}
