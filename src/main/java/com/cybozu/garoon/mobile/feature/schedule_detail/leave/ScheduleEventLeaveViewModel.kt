/*
 * Holds the state of the screen for leaving a schedule event, built from the route stored in
 * SavedStateHandle and exposed as a StateFlow. selectRange and changeNotify only edit that state,
 * while leave checks the input and then calls the repository through authRecoveryCall, which comes
 * from the delegated ReauthenticationLauncher. Its onStart and onError callbacks set isSending and
 * error, and any value passed to the trailing lambda goes out once through the leaveResult
 * channel.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventLeaveResult
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeRangeNotSelectedUiError
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeUiState
import com.cybozu.garoon.mobile.feature.schedule_detail.toGaroonUiError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Delegating ReauthenticationLauncher to the injected instance is what puts authRecoveryCall in
 * scope for leave.
 */
@HiltViewModel
class ScheduleEventLeaveViewModel @Inject constructor(
    private val scheduleEventsRepository: ScheduleEventsRepository,
    private val authContextRepository: AuthContextRepository,
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Read once at construction; eventId, date and isRepeating from here drive every leave
     * request.
     */
    private val route: ScheduleEventLeaveRoute = savedStateHandle.getScheduleEventLeaveRoute()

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
     * BUFFERED lets send return without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each result to a single collector once, so a result is not replayed the
     * way uiState is.
     */
    private val _leaveResult = Channel<ScheduleEventLeaveResult>(Channel.BUFFERED)
    val leaveResult = _leaveResult.receiveAsFlow()

    fun selectRange(range: RepeatingEventRange) {
        _uiState.update {
            // If rangeSelection is null, the safe call keeps it null, so the chosen range is
            // dropped.
            it.copy(rangeSelection = it.rangeSelection?.copy(selectedRange = range))
        }
    }

    fun changeNotify(isNotify: Boolean) {
        _uiState.update { it.copy(isNotify = isNotify) }
    }

    fun leave(
        isNotify: Boolean,
        range: RepeatingEventRange?,
    ) {
        // A repeating event must name a range, so the request stops here and only the error is
        // set; a non-repeating event may pass null.
        if (route.isRepeating && range == null) {
            _uiState.update { it.copy(error = ScheduleEventParticipationChangeRangeNotSelectedUiError) }
            return
        }

        // errorは各API毎に設定してあり、明示的にnullにしないと残ったままになる
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    scheduleEventsRepository.leave(
                        eventId = route.eventId,
                        date = route.date.takeIf { route.isRepeating },
                        range = range,
                        isNotify = isNotify,
                        requestToken = authContextRepository.getRequestToken(),
                    )
                },
                onStart = {
                    _uiState.update { it.copy(isSending = true, error = null) }
                },
                onError = { e ->
                    _uiState.update { it.copy(isSending = false, error = e.toGaroonUiError()) }
                },
            ) {
                // Passes on the value that authRecoveryCall hands to this lambda.
                _leaveResult.send(it)
            }
        }
    }
}
