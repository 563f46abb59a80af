/*
 * Shows the schedule registration UI for the given state, as either a full-height dialog or a
 * padded, shadowed half dialog, depending on the expand flag. Every user intent, including back
 * presses and expand or shrink toggles, goes up as a ScheduleRegistryAction through one callback.
 * The composable keeps no state of its own, so the caller must update uiState for any change to
 * appear.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

@Composable
fun ScheduleRegistry(
    uiState: ScheduleRegistryUiState,
    onScheduleRegistryAction: (ScheduleRegistryAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When scheduleInput is null the function returns before the BackHandler is registered, so
    // nothing is drawn and back presses are not intercepted here.
    val scheduleInput = uiState.scheduleInput
        ?: return

    // Back sends OnFinish with its default no-op onDiscard, leaving the caller to decide whether
    // and how to close.
    BackHandler {
        onScheduleRegistryAction(ScheduleRegistryAction.OnFinish())
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The expanded dialog also receives event menus, the visibility flag and the loading flag,
        // while the half dialog receives registryStatus instead.
        if (uiState.isExpand) {
            val selectableMinutes = uiState.selectableMinutes
            val selectableEventMenus = uiState.selectableEventMenus
            val shouldShowVisibility = uiState.shouldShowVisibility
            val submitError = uiState.submitError
            val loading = uiState.isLoading

            FullRegistryDialog(
                scheduleInput = scheduleInput,
                selectableMinutes = selectableMinutes,
                selectableEventMenus = selectableEventMenus,
                shouldShowVisibility = shouldShowVisibility,
                isLoading = loading,
                onScheduleRegistryAction = onScheduleRegistryAction,
                modifier = Modifier
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.background),
                submitError = submitError,
                onShrinkClick = {
                    onScheduleRegistryAction(ScheduleRegistryAction.OnExpandChange(false))
                },
            )
        } else {
            val selectableMinutes = uiState.selectableMinutes
            val registryStatus = uiState.registryStatus
            // Its expand callback only sends OnExpandChange(true); the layout switches once the
            // caller returns a state with isExpand set.
            HalfRegistryDialog(
                scheduleInput = scheduleInput,
                registryStatus = registryStatus,
                selectableMinutes = selectableMinutes,
                onScheduleRegistryAction = onScheduleRegistryAction,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .shadow(elevation = 3.dp)
                    .background(MaterialTheme.colorScheme.background),
                submitError = uiState.submitError,
                onExpandClick = {
                    onScheduleRegistryAction(ScheduleRegistryAction.OnExpandChange(true))
                },
            )
        }
    }
}
