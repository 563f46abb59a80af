/*
 * Switches the member list to loading for the default shared-with members, clearing the search
 * keyword and taking the group label from a string resource.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.strings.R

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.markDefaultSharedWithLoading() {
    _uiState.update {
        it.copy(
            searchKeyword = "",
            selectedGroupLabel = context.getString(R.string.user_selector_schedule_follower_default_shared_with_label)
        ).toSelectableMembersLoading()
    }
}
