package com.cybozu.garoon.mobile.feature.setting.alarm

import com.cybozu.garoon.mobile.core.model.config.AlarmConfiguration
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission

/**
 * Represents the UI state for the alarm setting screen.
 *
 * @property configuration The alarm configuration settings.
 * @property alarmPermission The current alarm permission status.
 */
internal data class AlarmSettingUiState(
    private val configuration: AlarmConfiguration,
    val alarmPermission: AlarmPermission,
) {
    /**
     * Indicates whether the alarm is enabled.
     * True only if the configuration is enabled and the alarm permission is granted.
     */
    val isAlarmEnabled: Boolean = configuration.enabled && alarmPermission == AlarmPermission.Permitted
    /**
     * Timing passes through unchanged, even when permission is not granted.
     */
    val alarmTiming: AlarmTiming = configuration.timing
    /**
     * This checks for Denied exactly, while isAlarmEnabled checks for Permitted exactly. They are
     * opposites only if AlarmPermission has no values besides those two.
     */
    val needPermission = alarmPermission == AlarmPermission.Denied

    companion object {
        /**
         * Provides a default empty state for the alarm setting screen.
         */
        val Empty =
            AlarmSettingUiState(
                configuration = AlarmConfiguration(enabled = true, timing = AlarmTiming.FiveMinutes),
                alarmPermission = AlarmPermission.Permitted,
            )
    }
}
