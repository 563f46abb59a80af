/*
 * Registers the settings feature as a nested navigation graph keyed by SettingGraphRoute, which
 * opens on SettingsRoute. Moves between screens go through the caller's NavController, while
 * logout and license actions are passed up as callbacks.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cybozu.garoon.mobile.feature.setting.alarm.alarmSettingNavigation
import com.cybozu.garoon.mobile.feature.setting.alarm.navigateToAlarmSetting

fun NavGraphBuilder.settingGraph(
  navController: NavController,
  onLogout: () -> Unit,
  onLicenseAgreementClick: () -> Unit,
  onOpenSourceLicenseClick: () -> Unit,
) {
  navigation<SettingGraphRoute>(
    startDestination = SettingsRoute,
  ) {
    // Called on the nested builder, so both destinations belong to this graph rather than the
    // outer one.
    settingsNavigation(
      onAlarmSettingClick = navController::navigateToAlarmSetting,
      onLogoutFinish = onLogout,
      onLicenseAgreementClick = onLicenseAgreementClick,
      onOpenSourceLicenseClick = onOpenSourceLicenseClick,
    )

    // Back navigation from the alarm screen pops the shared back stack, so it returns to whatever
    // entry sits beneath it.
    alarmSettingNavigation(
      onPopBackStack = { navController.popBackStack() },
    )
  }
}
