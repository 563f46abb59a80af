/*
 * Calls the latest logout-finish callback once the loaded settings state shows logout as set.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.runtime.State

internal suspend fun logoutFinishEffect(uiState: SettingsUiState, currentOnLogoutFinish: State<() -> Unit>) {
    with(uiState as SettingsUiState.Loaded) {
        if (logout) {
            currentOnLogoutFinish.value.invoke()
        }
    }
}
