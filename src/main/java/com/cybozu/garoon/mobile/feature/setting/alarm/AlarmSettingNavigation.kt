package com.cybozu.garoon.mobile.feature.setting.alarm

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Navigates to the "Alarm Setting" screen.
 */
internal fun NavController.navigateToAlarmSetting() {
    // Uses the same route constant registered below, and the route takes no arguments.
    navigate(route = AlarmSettingDestination.route)
}

/**
 * Extension function for [NavGraphBuilder] to add the "Alarm Setting" screen.
 *
 * @param onPopBackStack A callback function to be invoked when the screen wants to pop itself
 * from the back stack.
 */
internal fun NavGraphBuilder.alarmSettingNavigation(onPopBackStack: () -> Unit) {
    // This must match the route used by navigateToAlarmSetting.
    composable(route = AlarmSettingDestination.route) {
        AlarmSettingRoute(
            onPopBackStack = onPopBackStack,
        )
    }
}
