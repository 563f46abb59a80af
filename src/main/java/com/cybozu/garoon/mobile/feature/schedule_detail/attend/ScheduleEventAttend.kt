/*
 * Wires the attend screen: it observes the view model's UI state, hands each attended event id to
 * the caller, and fills the shared participation-change screen with attend-specific strings and
 * view model actions.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeScreen
import com.cybozu.garoon.mobile.strings.R

/**
 * スケジュールの出席ルート.
 */
@Composable
fun ScheduleEventAttendRoute(
    onClose: () -> Unit,
    onAttended: (ScheduleEventId) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventAttendViewModel = hiltViewModel(),
) {
    // The screen redraws from this state, which is collected only while the lifecycle is active.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Each event id emitted by attended is forwarded to onAttended.
    CollectFlow(viewModel.attended) { eventId ->
        onAttended(eventId)
    }

    // Submit, range and notify actions go straight to the view model, while close goes to the
    // caller.
    ScheduleEventParticipationChangeScreen(
        title = stringResource(R.string.schedule_participation_attend_title),
        submitButtonLabel = stringResource(R.string.schedule_participation_attend_submit_button_label),
        confirmationMessage = stringResource(R.string.schedule_participation_attend_confirmation_message),
        uiState = uiState,
        onCloseClick = onClose,
        onSubmitClick = viewModel::attend,
        onRangeSelect = viewModel::selectRange,
        onNotifyChange = viewModel::changeNotify,
        modifier = modifier,
    )
}
