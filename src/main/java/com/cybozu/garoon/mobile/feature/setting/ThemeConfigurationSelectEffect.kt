/*
 * Applies the chosen theme, suspends for 300 ms, then hides the theme dialog.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.runtime.MutableState
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import kotlinx.coroutines.delay

internal suspend fun themeConfigurationSelectEffect(onThemeConfigurationChange: (ThemeConfiguration) -> Unit, configuration: ThemeConfiguration, showThemeConfigurationDialog: MutableState<Boolean>) {
    onThemeConfigurationChange(configuration)
    // During this pause the dialog stays open after the change is applied. If the coroutine is
    // cancelled here, the dialog is never hidden.
    delay(300)
    showThemeConfigurationDialog.value = false
}
