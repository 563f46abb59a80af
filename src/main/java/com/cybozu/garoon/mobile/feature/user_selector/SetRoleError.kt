/*
 * Role counterpart of setMySelectGroupError: moves selectable members into an error state holding
 * the throwable.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.setRoleError(e: Throwable) {
    _uiState.update { current ->
        current.toSelectableMembersError(e)
    }
}
