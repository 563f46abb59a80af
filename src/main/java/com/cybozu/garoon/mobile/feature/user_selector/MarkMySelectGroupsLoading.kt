/*
 * Switches the selectable member groups in the UI state to loading.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.markMySelectGroupsLoading() {
    _uiState.update { it.toSelectableMemberGroupsLoading() }
}
