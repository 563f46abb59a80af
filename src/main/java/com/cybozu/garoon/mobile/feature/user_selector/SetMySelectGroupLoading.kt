/*
 * Clears the search keyword, shows the group's label and marks selectable members as loading, in
 * one atomic state update.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.setMySelectGroupLoading(
    group: MySelectGroup,
) {
    _uiState.update { current ->
        current.copy(
            searchKeyword = "",
            selectedGroupLabel = group.label
        ).toSelectableMembersLoading()
    }
}
