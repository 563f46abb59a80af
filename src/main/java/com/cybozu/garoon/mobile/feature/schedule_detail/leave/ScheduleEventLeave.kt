/*
 * Shows the screen for leaving a schedule event. It observes the view model's UI state and reacts
 * to one-off leave results by calling the matching navigation callback. It also wires the shared
 * participation-change screen's clicks to view-model actions and passes it strings specific to
 * leaving.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventLeaveResult
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.feature.schedule_detail.component.ScheduleEventParticipationChangeScreen
import com.cybozu.garoon.mobile.strings.R

/**
 * Takes separate callbacks for the two outcomes of leaving, so the caller decides where to go in
 * each case; the view model defaults to a Hilt-provided instance.
 */
@Composable
fun ScheduleEventLeaveRoute(
    onClose: () -> Unit,
    onLeftVisible: (eventId: ScheduleEventId) -> Unit,
    onLeftNotVisible: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ScheduleEventLeaveViewModel = hiltViewModel<ScheduleEventLeaveViewModel>(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state on
    // return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Visible hands its event id to the caller; NotVisible carries no id, so its callback takes no
    // argument.
    CollectFlow(viewModel.leaveResult) { result ->
        when (result) {
            is ScheduleEventLeaveResult.Visible -> onLeftVisible(result.eventId)
            ScheduleEventLeaveResult.NotVisible -> onLeftNotVisible()
        }
    }
    // Each remember keyed on the view model keeps one method reference across recompositions and
    // is replaced only when the view model instance changes.
    ScheduleEventParticipationChangeScreen(
        title = stringResource(R.string.schedule_participation_leave_title),
        submitButtonLabel = stringResource(R.string.schedule_participation_leave_submit_button_label),
        confirmationMessage = stringResource(R.string.schedule_participation_leave_confirmation_message),
        uiState = state,
        onCloseClick = onClose,
        onSubmitClick = remember(viewModel) { viewModel::leave },
        onRangeSelect = remember(viewModel) { viewModel::selectRange },
        onNotifyChange = remember(viewModel) { viewModel::changeNotify },
        modifier = modifier,
    )
}
