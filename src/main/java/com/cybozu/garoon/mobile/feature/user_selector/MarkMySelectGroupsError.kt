/*
 * Stores the given failure as the error state of the selectable member groups.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.markMySelectGroupsError(e: Throwable) {
    _uiState.update { it.toSelectableMemberGroupsError(e) }
}
