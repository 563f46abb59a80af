package com.cybozu.garoon.mobile.feature.schedule_registry

import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

// Arranges the scaffold with the app bar, the snackbar host and the body content.
@Composable
fun ScheduleRegistryScreen(
    uiState: ScheduleRegistryUiState,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onScheduleInputChange: (input: ScheduleInput) -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onAttendeesClick: (attendees: List<Attendee>) -> Unit = {},
    onSharedWithClick: (sharedWith: List<ScheduleMember>) -> Unit = {},
    onFacilitiesClick: (
        facilities: List<Facility>,
        allDay: Boolean,
        startDateTime: Instant,
        endDateTime: Instant,
    ) -> Unit = { _, _, _, _ -> },
    onFacilityReservationItemsClick: (facilityReservationItems: List<FacilityReservationItemInput>) -> Unit = {},
    onRepeatConditionSelectorClick: (repeatCondition: RepeatCondition, startDate: LocalDate) -> Unit = { _, _ -> },
    onAddFiles: (uri: List<Uri>) -> Unit = {},
    onRemoveFile: (file: String) -> Unit = {},
    onFacilityConflictRegisterClick: () -> Unit = {},
    onFacilityConflictCancelClick: () -> Unit = {},
) {
    // The app bar is built the same way in every state. Only isInput differs, and it is false for
    // FacilityConflict. Both content branches apply the scaffold's padding so the form is not
    // drawn under the app bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleRegistryAppBar(
                isInput = uiState is ScheduleRegistryUiState.Input,
                onCloseClick = onCloseClick,
                onRegisterClick = onRegisterClick,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { paddingValues ->
            when (uiState) {
                is ScheduleRegistryUiState.Input -> {
                    // Only the Input state wires the real callbacks. Each section's disabled flag
                    // comes from the state rather than being fixed here, so sections can be locked
                    // one by one while the rest stay editable.
                    ScheduleRegistryContent(
                        scheduleInput = uiState.scheduleInput,
                        onScheduleInputChange = onScheduleInputChange,
                        onAttendeesClick = onAttendeesClick,
                        onSharedWithClick = onSharedWithClick,
                        onFacilitiesClick = onFacilitiesClick,
                        onFacilityReservationItemsClick = onFacilityReservationItemsClick,
                        onRepeatConditionSelectorClick = onRepeatConditionSelectorClick,
                        onAddFiles = onAddFiles,
                        onRemoveFile = onRemoveFile,
                        isAttendeesDisabled = uiState.isAttendeesDisabled,
                        isSharedWithDisabled = uiState.isSharedWithDisabled,
                        isFacilitiesDisabled = uiState.isFacilitiesDisabled,
                        isFacilityReservationItemsDisabled = uiState.isFacilityReservationItemsDisabled,
                        isRepeatInfoDisabled = uiState.isRepeatInfoDisabled,
                        fileUploadState = uiState.fileUploadState,
                        modifier = Modifier.padding(paddingValues),
                    )
                }
                is ScheduleRegistryUiState.FacilityConflict -> {
                    // While a facility conflict is pending, the same form is shown read-only.
                    // Every edit callback is a no-op and every section is forced to disabled, so
                    // the schedule input cannot change under the conflict. The file upload state
                    // is still passed so attached files stay visible.
                    ScheduleRegistryContent(
                        scheduleInput = uiState.scheduleInput,
                        onScheduleInputChange = {},
                        onAttendeesClick = {},
                        onSharedWithClick = {},
                        onFacilitiesClick = { _, _, _, _ -> },
                        onFacilityReservationItemsClick = {},
                        onRepeatConditionSelectorClick = { _, _ -> },
                        onAddFiles = {},
                        onRemoveFile = {},
                        isAttendeesDisabled = true,
                        isSharedWithDisabled = true,
                        isFacilitiesDisabled = true,
                        isFacilityReservationItemsDisabled = true,
                        isRepeatInfoDisabled = true,
                        fileUploadState = uiState.fileUploadState,
                        modifier = Modifier.padding(paddingValues),
                    )
                }
            }
        },
    )
}
