package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

// None resets the member list; any other type shows the loading state until the search completes.
internal fun UserSelectorViewModel.applySearchType(type: UserSelectorViewModel.SearchType) {
    if (type == UserSelectorViewModel.SearchType.None) {
        _uiState.update { it.copy(selectableMembers = SelectableMembers.Initial) }
    } else {
        // Clearing selectedGroupLabel drops any default-shared-with label left by
        // markDefaultSharedWithLoading.
        _uiState.update { it.copy(selectedGroupLabel = null).toSelectableMembersLoading() }
    }
}
