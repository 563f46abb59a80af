package com.cybozu.garoon.mobile.feature.setting.alarm

/**
 * Destination object for the "Alarm Setting" screen.
 */
internal object AlarmSettingDestination {
    /**
     * The route string for navigating to the "Alarm Setting" screen.
     * The value is "alarmSetting".
     */
    const val route = "alarmSetting"
}
