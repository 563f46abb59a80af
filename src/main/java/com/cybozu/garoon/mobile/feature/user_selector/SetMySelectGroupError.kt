/*
 * Puts the UI state's selectable members into an error state holding the given throwable.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import kotlinx.coroutines.flow.update

internal fun UserSelectorViewModel.setMySelectGroupError(e: Throwable) {
    _uiState.update { current ->
        current.toSelectableMembersError(e)
    }
}
