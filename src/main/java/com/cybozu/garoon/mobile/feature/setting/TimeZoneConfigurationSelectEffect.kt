/*
 * Applies the chosen time zone, suspends for 300 ms, then hides the time zone dialog by clearing
 * its state flag.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.runtime.MutableState
import com.cybozu.garoon.mobile.core.model.config.TimeZoneConfiguration
import kotlinx.coroutines.delay

internal suspend fun timeZoneConfigurationSelectEffect(onTimeZoneConfigurationChange: (TimeZoneConfiguration) -> Unit, configuration: TimeZoneConfiguration, showTimeZoneConfigurationDialog: MutableState<Boolean>) {
    onTimeZoneConfigurationChange(configuration)
    // If the coroutine is cancelled during this delay, the next line never runs and the dialog
    // stays shown.
    delay(300)
    showTimeZoneConfigurationDialog.value = false
}
