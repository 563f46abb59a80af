/*
 * Like setMySelectGroupLoading, but labels the selection with the role's name; keyword reset and
 * loading happen in one update.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.setRoleLoading(role: SelectedRole) {
    _uiState.update { current ->
        current.copy(
            searchKeyword = "",
            selectedGroupLabel = role.name
        ).toSelectableMembersLoading()
    }
}
