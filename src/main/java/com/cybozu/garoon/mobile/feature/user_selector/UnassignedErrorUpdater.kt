/*
 * Moves the shared UI state into its selectable-members error form, carrying the given throwable.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal class UnassignedErrorUpdater(
    private val viewModel: UserSelectorViewModel,
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel._uiState.update { state ->
            state.toSelectableMembersError(e)
        }
    }
}
