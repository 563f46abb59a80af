package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.component.FullScreenDialogAnimation
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelector
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorAction
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistry
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryAction
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelector
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorAction
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.TimeZone

/**
 * Top bar for the confirm screen: its back button closes an open registry first. Its actions
 * forward the confirm state and callbacks unchanged.
 */
@Composable
internal fun ScheduleConfirmScreenBody(
    scheduleRegistryUiState: ScheduleRegistryUiState,
    onRegistryAction: (ScheduleRegistryAction) -> Unit,
    onBack: () -> Unit,
    scheduleConfirmUiState: ScheduleConfirmUiState,
    onScheduleConfirmAction: (ScheduleConfirmAction) -> Unit,
    onAddSchedule: () -> Unit,
    onAddTask: () -> Unit,
    onTargetCheckedChange: (Int, Boolean) -> Unit,
    onScaffoldUpdate: (SystemBarColors) -> Unit,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.schedule_confirm_title),
        backIcon = {
            // Close the registry first when it is open, otherwise leave the screen
            val handleBackPress = remember(scheduleRegistryUiState, onRegistryAction, onBack) {
                {
                    // This flag is a key of the remember above, so a new lambda is built whenever
                    // the registry state changes; without that key the button would act on a stale
                    // flag.
                    if (scheduleRegistryUiState.shouldShowRegistry) {
                        // The back callback is handed to the registry action rather than called
                        // here, so leaving the screen is left to that action.
                        onRegistryAction(ScheduleRegistryAction.OnFinish(onBack))
                    } else {
                        onBack()
                    }
                }
            }
            IconButton(
                onClick = handleBackPress,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            ScheduleConfirmAction(
                scheduleEventTargetsWithIndex = scheduleConfirmUiState.scheduleEventTargetsWithIndex,
                checkedTargets = scheduleConfirmUiState.checkedTargets,
                scheduleTerm = scheduleConfirmUiState.scheduleTerm,
                onAction = onScheduleConfirmAction,
                onAddSchedule = onAddSchedule,
                onAddTask = onAddTask,
                onTargetCheckedChange = onTargetCheckedChange,
                onScaffoldUpdate = onScaffoldUpdate,
            )
        },
    )
}

/**
 * The menu button is composed only while showFab is true; otherwise it is left out of the tree
 * entirely.
 */
@Composable
internal fun ScheduleConfirmFabSection(
    showFab: Boolean,
    onAddSchedule: () -> Unit,
    onAddTask: () -> Unit,
) {
    if (showFab) {
        ScheduleRegistryMenuFAB(
            onAddSchedule = onAddSchedule,
            onAddTask = onAddTask,
        )
    }
}

/**
 * Overlays for the confirm screen. Each one is shown or hidden by its own flag, so more than one
 * can be visible at once.
 */
@Composable
internal fun ScheduleConfirmBody(
    selectedEventState: SelectedEventState,
    scheduleRegistryUiState: ScheduleRegistryUiState,
    userSelectorUiState: UserSelectorUiState,
    facilitySelectorUiState: FacilitySelectorUiState,
    timeZone: TimeZone,
    onUserSelectorAction: (UserSelectorAction) -> Unit,
    onScheduleConfirmAction: (ScheduleConfirmAction) -> Unit,
    onScheduleEdit: (GroupwareServices, String) -> Unit,
    onDatetimeChange: (OverlayIcon) -> Unit,
    onFacilitySelectorAction: (FacilitySelectorAction) -> Unit,
    onRegistryAction: (ScheduleRegistryAction) -> Unit,
) {
    // Children of the box are drawn in the order written, so the facility selector sits above the
    // user selector, which sits above the registry, which sits above the selected event. All of
    // them are anchored to the bottom centre.
    BoxWithConstraints(
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Selected Event
        val visibleState = selectedEventState.visibleState
        // Slides in from one full height of the content below its final place; for a 400 px panel
        // it starts at offset 400. It is remembered so the same lambda is passed on each
        // recomposition.
        val initalOffsetY = remember { { totalHeight: Int -> totalHeight } }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInVertically(initialOffsetY = initalOffsetY),
            exit = slideOutVertically(
                targetOffsetY = { it },
            ),
        ) {
            // The box scope is passed so the content can use the box's constraints and alignment,
            // not only the animation scope.
            ScheduleConfirmAnimatedContent(
                selectedEventState = selectedEventState,
                timeZone = timeZone,
                boxScope = this@BoxWithConstraints,
                onOpenEmpty = onScheduleEdit,
                onDatetimeChange = onDatetimeChange,
                onClose = onScheduleConfirmAction,
                animatedScope = this,
            )
        }

        // Add schedule
        FullScreenDialogAnimation(
            visible = scheduleRegistryUiState.shouldShowRegistry,
        ) {
            // Visible only while shouldShowRegistry is true, the same flag the back button checks.
            ScheduleRegistry(
                scheduleRegistryUiState = scheduleRegistryUiState,
                onAction = onRegistryAction,
            )
        }

        // User selector
        FullScreenDialogAnimation(
            visible = userSelectorUiState.shouldShowUserSelector,
        ) {
            UserSelector(
                title = userSelectorUiState.title(),
                isTooManyAttendees = userSelectorUiState.isTooManyAttendees,
                searchKeyword = userSelectorUiState.searchKeyword,
                selectableAttendees = userSelectorUiState.selectableAttendees,
                selectedAttendees = userSelectorUiState.selectedAttendees,
                selectableAttendeeGroups = userSelectorUiState.selectableAttendeeGroups,
                selectedMySelectGroup = userSelectorUiState.selectedMySelectGroup,
                canAddAll = userSelectorUiState.canAddAll,
                uiError = userSelectorUiState.uiError,
                onAction = onUserSelectorAction,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Facility selector
        FullScreenDialogAnimation(
            visible = facilitySelectorUiState.shouldShowFacilitySelector,
        ) {
            FacilitySelector(
                title = facilitySelectorUiState.title(),
                searchKeyword = facilitySelectorUiState.searchKeyword,
                selectableFacilities = facilitySelectorUiState.selectableFacilities,
                selectedFacilities = facilitySelectorUiState.selectedFacilities,
                selectedFacilityGroup = facilitySelectorUiState.selectedFacilityGroup,
                shouldShowUnavailableFacilityDescription = facilitySelectorUiState.shouldShowUnavailableFacilityDescription,
                isLoadingSelectedFacilities = facilitySelectorUiState.isLoadingSelectedFacilities,
                isTooManyFacilities = facilitySelectorUiState.isTooManyFacilities,
                onAction = onFacilitySelectorAction,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
