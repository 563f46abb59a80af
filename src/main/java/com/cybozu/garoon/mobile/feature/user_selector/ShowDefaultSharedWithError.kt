/*
 * Moves the selectable member list into its error state with the failure.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.showDefaultSharedWithError(e: Throwable) {
    _uiState.update { it.toSelectableMembersError(e) }
}
