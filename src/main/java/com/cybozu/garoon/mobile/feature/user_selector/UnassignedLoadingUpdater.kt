/*
 * Clears the search keyword, sets the group label to the unassigned-users string resource, then
 * marks the selectable members as loading. All three changes happen in one update of the view
 * model's UI state.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.flow.update

internal class UnassignedLoadingUpdater(
    private val viewModel: UserSelectorViewModel,
) {
    suspend operator fun invoke() {
        viewModel._uiState.update { state ->
            state
                .copy(
                    searchKeyword = "",
                    selectedGroupLabel = viewModel.context.getString(
                        R.string.organization_selector_unassigned_user_label
                    ),
                )
                .toSelectableMembersLoading()
        }
    }
}
