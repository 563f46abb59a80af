package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar
import com.cybozu.garoon.mobile.core.ui.CollectFlow
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * Entry point of the schedule registration screen. Wires the view model state,
 * the selections returned from the selector screens, snackbars, back handling
 * and the close-confirmation dialog.
 */
@Composable
fun ScheduleRegistry(
    onFinish: () -> Unit,
    onScheduleRegistered: (ScheduleEventId) -> Unit,
    onUserSelectorClick: (List<Attendee>) -> Unit,
    selectedAttendees: () -> List<Attendee>?,
    onSharedWithSelectorClick: (List<ScheduleMember>) -> Unit,
    selectedSharedWith: () -> List<ScheduleMember>?,
    onFacilitySelectorClick: (List<Facility>, Boolean, Instant, Instant) -> Unit,
    selectedFacilities: () -> List<Facility>?,
    onFacilityReservationItemsClick: (List<FacilityReservationItemInput>) -> Unit,
    selectedFacilityReservationItemInputs: () -> List<FacilityReservationItemInput>?,
    onRepeatConditionSelectorClick: (RepeatCondition, LocalDate) -> Unit,
    selectedRepeatCondition: () -> RepeatCondition?,
    modifier: Modifier = Modifier,
    viewModel: NativeScheduleRegistryViewModel = hiltViewModel()
) {
    val uiStateWithLifecycle by viewModel.uiState.collectAsStateWithLifecycle()

    // Apply the results handed back from the selector screens.
    LaunchedEffect(Unit) {
        // Runs once each time this screen enters composition, such as on returning from a
        // selector. Each selector lambda is read then; null means that selector handed nothing
        // back and the view model keeps its value, while an empty list is non-null and is still
        // applied.
        selectedAttendees()?.let { attendees ->
            viewModel.updateAttendees(attendees)
        }
        selectedSharedWith()?.let { members ->
            viewModel.updateSharedWith(members)
        }
        selectedFacilities()?.let { facilities ->
            viewModel.updateFacilities(facilities)
        }
        selectedFacilityReservationItemInputs()?.let { facilityReservationItems ->
            viewModel.updateFacilityReservationItemInputs(facilityReservationItems)
        }
        selectedRepeatCondition()?.let { repeatCondition ->
            viewModel.updateSelectedRepeatCondition(repeatCondition)
        }
    }

    viewModel.completedEvent.CollectFlow { event ->
        onScheduleRegistered(event.eventId)
    }

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The message is resolved with the current context only when an error is shown.
    com.cybozu.garoon.mobile.core.ui.CollectAndShowSnackbar(snackbarHostState, { error ->
        error.errorMessage(context)
    })

    // Kept with remember, so the flag lasts across recompositions and is false on first entry.
    var showCloseDialog by remember { mutableStateOf(false) }

    // Asks for confirmation before leaving when there is unsaved input.
    val onClose = {
        if (uiStateWithLifecycle.hasUnsavedChanges) {
            // Leaving waits for the dialog; onFinish is called only from its confirm action.
            showCloseDialog = true
        } else {
            onFinish()
        }
    }

    // Routes the system back gesture through the same unsaved-input check as the close button, so
    // neither path can skip the dialog.
    BackHandler {
        onClose()
    }

    if (showCloseDialog) {
        ConfirmCloseDialog(
            onConfirm = {
                showCloseDialog = false
                onFinish()
            },
            onDismiss = { showCloseDialog = false }
        )
    }

    // The register action hides the soft keyboard before registering.
    ScheduleRegistryScreen(
        uiState = uiStateWithLifecycle,
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        updateScheduleInput = viewModel::updateScheduleInput,
        onRegisterClick = {
            keyboardController?.hide()
            viewModel.registerSchedule()
        },
        onCloseClick = onClose,
        onUserSelectorClick = onUserSelectorClick,
        onSharedWithSelectorClick = onSharedWithSelectorClick,
        onFacilitySelectorClick = onFacilitySelectorClick,
        onFacilityReservationItemsClick = onFacilityReservationItemsClick,
        onRepeatConditionSelectorClick = onRepeatConditionSelectorClick,
        addFiles = viewModel::addFiles,
        removeFile = viewModel::removeFile,
        registerScheduleSkippingConflictDates = viewModel::registerScheduleSkippingConflictDates,
        clearFacilityConflict = viewModel::clearFacilityConflict
    )
}
