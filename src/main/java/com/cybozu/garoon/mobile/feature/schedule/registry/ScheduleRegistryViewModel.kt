/*
 * Drives the schedule registration screen by keeping one ScheduleRegistryUiState in a StateFlow
 * and replacing it only through transition methods on that state. A registry begins with
 * startRegularRegistry, startRegularRegistryFromNow or startTemporaryRegistry. Each seeds an
 * initial input state and then loads registry info in viewModelScope, moving to the input state on
 * success or the failed-to-prepare state on error. Edits then go through updateRegistry and
 * updateScheduleInput, and registerSchedule validates and submits the input. finishRegistry resets
 * everything to the empty state.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleRegistryInfoUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RegisterScheduleUseCase
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Class delegation forwards every ReauthenticationLauncher member to the injected instance, so the
 * view model can be used wherever a launcher is expected.
 */
class ScheduleRegistryViewModel @Inject constructor(
    private val fetchScheduleRegistryInfoUseCase: FetchScheduleRegistryInfoUseCase,
    private val registerScheduleUseCase: RegisterScheduleUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    private val _uiState = MutableStateFlow(ScheduleRegistryUiState.empty)
    val uiState: StateFlow<ScheduleRegistryUiState> = _uiState.asStateFlow()

    /**
     * Read on each access rather than stored, so a change of the device zone is seen by the next
     * date conversion.
     */
    val timeZone: TimeZone
        get() = TimeZone.currentSystemDefault()

    fun startRegularRegistryFromNow(attendees: List<Attendee>, facilities: List<Facility>, isExpand: Boolean) {
        // The current time is moved one hour ahead before withMinute(0) is applied, so 10:20
        // becomes 11:20 first.
        val now = Clock.System.now().plus(1.hours).toLocalDateTime(TimeZone.currentSystemDefault())
        startRegularRegistry(ScheduleDateTime(now).withMinute(0), attendees, facilities, isExpand)
    }

    fun startRegularRegistry(
        startDateTime: ScheduleDateTime,
        attendees: List<Attendee>,
        facilities: List<Facility>,
        isExpand: Boolean,
    ) {
        // Ignored while a submission is loading, so a fresh input state cannot replace the state
        // that the pending result will update.
        if (uiState.value.registryStatus == RegistryStatus.Loading) {
            return
        }
        _uiState.update {
            ScheduleRegistryUiState.createInitialInputState(startDateTime, timeZone, attendees, facilities, isExpand)
        }
        fetchScheduleRegistryInfo()
    }

    fun startTemporaryRegistry(attendees: List<Attendee>, facilities: List<Facility>) {
        if (uiState.value.registryStatus == RegistryStatus.Loading) {
            return
        }
        _uiState.update {
            ScheduleRegistryUiState.createInitialInputStateForTemporary(attendees, facilities)
        }
        fetchScheduleRegistryInfo()
    }

    private fun fetchScheduleRegistryInfo() {
        viewModelScope.launch {
            // On success the fetched info is merged into the current state, which keeps the
            // attendees and facilities seeded just before.
            authRecoveryCall(
                block = { fetchScheduleRegistryInfoUseCase() },
                onError = {
                    _uiState.update { registryState ->
                        registryState.toFailedToPrepareState()
                    }
                },
            ) { result ->
                _uiState.update { registryState ->
                    registryState.toInputState(result)
                }
            }
        }
    }

    fun updateRegistry(startDateTime: ScheduleDateTime) {
        // Date changes are accepted only in Input status and are dropped silently in any other
        // status.
        if (uiState.value.registryStatus != RegistryStatus.Input) {
            return
        }

        // The new start comes with a one-hour duration, and isChanged marks the form as holding
        // unsaved edits.
        _uiState.update { registryState ->
            registryState.toUpdatedDateTimeInputState(
                DateTimeInput.create(startDateTime, timeZone, 1.hours),
            ).copy(
                isChanged = true,
            )
        }
    }

    fun updateScheduleInput(input: ScheduleInput) {
        // Unlike updateRegistry, there is no status check here, so input is applied in any status,
        // including loading.
        _uiState.update { registryState ->
            registryState.toInputState(input).copy(
                isChanged = true,
            )
        }
    }

    fun registerSchedule(input: ScheduleInput) {
        // Blocks a second submission while one is in flight.
        if (_uiState.value.registryStatus == RegistryStatus.Loading) {
            return
        }

        viewModelScope.launch {
            // Validation, conversion with the current time zone, and the request all run inside
            // block, and the second argument to the use case is always an empty list.
            authRecoveryCall(
                block = {
                    input.checkInvalidInput()
                    val schedule = input.toScheduleRegistry(timeZone)
                    registerScheduleUseCase(schedule, emptyList())
                },
                onStart = {
                    _uiState.update { registryState ->
                        registryState.toLoadingState()
                    }
                },
                onError = { error ->
                    _uiState.update { registryState ->
                        registryState.toErrorState(error)
                    }
                },
            ) { result ->
                _uiState.update { registryState ->
                    registryState.toCompleteState(input is TemporaryScheduleInput).copy(
                        isChanged = false,
                    )
                }
            }
        }
    }

    fun finishRegistry() {
        // Assigns the state directly instead of calling update, because the new value does not
        // depend on the old one.
        _uiState.value = ScheduleRegistryUiState.empty
    }

    fun expandChange(isExpand: Boolean) {
        // Only the expand flag changes, and all other fields are copied unchanged.
        _uiState.update { registryState ->
            registryState.copy(
                isExpand = isExpand,
            )
        }
    }
}
