/*
 * Collects each emitted ScheduleSettings and moves the view model's UI state to success with its
 * default shared-with members.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DefaultSharedWithCollector(
    private val viewModel: UserSelectorViewModel,
) : FlowCollector<ScheduleSettings> {
    override suspend fun emit(value: ScheduleSettings) {
        viewModel._uiState.update {
            // toSet drops duplicate entries before they reach the state.
            it.toSuccess(value.defaultSharedWith.toSet())
        }
    }
}
