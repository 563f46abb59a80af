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
  // Nested graph entered through SettingGraphRoute; it always opens on SettingsRoute.
  navigation<SettingGraphRoute>(
    startDestination = SettingsRoute,
  ) {
    // The nested builder is passed explicitly, so both destinations belong to this graph rather
    // than the outer one.
    settingsNavigation(
      navGraphBuilder = this,
      navigateToAlarmSetting = navController::navigateToAlarmSetting,
      onLogout = onLogout,
      navigateToLicenseAgreement = onLicenseAgreementClick,
      navigateToOpenSourceLicense = onOpenSourceLicenseClick,
    )

    // Back pops the back stack entry instead of navigating to a new settings entry.
    alarmSettingNavigation(
      navGraphBuilder = this,
      onBackClick = navController::popBackStack,
    )
  }
}
