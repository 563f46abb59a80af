/*
 * Registers the settings screen in a navigation graph and passes each caller-supplied click and
 * logout callback unchanged into the SettingsRoute composable.
 */
package com.cybozu.garoon.mobile.feature.setting

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.settingsNavigation(
  onAlarmSettingClick: () -> Unit,
  onLogoutFinish: () -> Unit,
  onLicenseAgreementClick: () -> Unit,
  onOpenSourceLicenseClick: () -> Unit,
) {
  // Entering and pop-exiting run with no animation, while popEnterTransition is null, so returning
  // to this screen falls back to whatever the enclosing graph or NavHost defines.
  composable<SettingsRoute>(
    enterTransition = { EnterTransition.None },
    popEnterTransition = null,
    popExitTransition = { ExitTransition.None },
  ) {
    SettingsRoute(
      onAlarmSettingClick = onAlarmSettingClick,
      onLogoutFinish = onLogoutFinish,
      onLicenseAgreementClick = onLicenseAgreementClick,
      onOpenSourceLicenseClick = onOpenSourceLicenseClick,
    )
  }
}
