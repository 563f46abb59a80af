/*
 * Drives the screen where the user confirms attending a schedule event. The route read from
 * SavedStateHandle seeds the initial UI state and supplies the event id and date for the request.
 * selectRange and changeNotify only edit the UI state, while attend takes its flag and range as
 * arguments and does not read them from the state. attend runs the repository call through the
 * delegated authRecoveryCall, marking the state as sending at the start and storing an error on
 * failure. Each value handed to its collector is sent on the attended channel for the UI to
 * consume.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attend

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeRangeNotSelectedUiError
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeUiState
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ScheduleEventAttendViewModel @Inject constructor(
    private val scheduleEventsRepository: ScheduleEventsRepository,
    private val authContextRepository: AuthContextRepository,
    @param:ApplicationContext
    context: Context,
    savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Read once at construction, so later changes to the saved state do not reach the request
     * parameters.
     */
    private val route = savedStateHandle.getScheduleEventAttendRoute()

    private val _uiState: MutableStateFlow<ScheduleEventParticipationChangeUiState> =
        MutableStateFlow(
            ScheduleEventParticipationChangeUiState.createInitialState(
                eventMenuLabel = route.eventMenuLabel,
                subject = route.subject,
                date = route.date,
                isRepeating = route.isRepeating,
                context = context,
            ),
        )
    val uiState: StateFlow<ScheduleEventParticipationChangeUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel holds results while no collector is active, and send suspends only once
     * the buffer is full; receiveAsFlow hands each id to exactly one collector.
     */
    private val _attended: Channel<ScheduleEventId> = Channel(capacity = Channel.BUFFERED)
    val attended: Flow<ScheduleEventId> = _attended.receiveAsFlow()

    fun selectRange(range: RepeatingEventRange) {
        _uiState.update { currentState ->
            val newRangeSelection = currentState.rangeSelection?.copy(selectedRange = range)
            currentState.copy(rangeSelection = newRangeSelection)
        }
    }

    fun changeNotify(isNotify: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isNotify = isNotify)
        }
    }

    fun attend(isNotify: Boolean, range: RepeatingEventRange?) {
        // A repeating event needs a range, so a null range only records the error and sends no
        // request; isSending is left unchanged.
        if (route.isRepeating && range == null) {
            _uiState.update { currentState ->
                currentState.copy(error = ScheduleEventParticipationChangeRangeNotSelectedUiError)
            }
            return
        }

        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    scheduleEventsRepository.attend(
                        eventId = route.eventId,
                        date = if (route.isRepeating) {
                            route.date
                        } else {
                            null
                        },
                        range = range,
                        isNotify = isNotify,
                        requestToken = authContextRepository.getRequestToken(),
                    )
                },
                onStart = {
                    _uiState.update { currentState ->
                        currentState.copy(isSending = true, error = null)
                    }
                },
                onError = { throwable ->
                    _uiState.update { currentState ->
                        currentState.copy(isSending = false, error = throwable.toGaroonUiError())
                    }
                },
                collector = {
                    _attended.send(it)
                },
            )
        }
    }
}
