/*
 * Adds the license agreement screen to a navigation graph under a shared route string and lets
 * callers navigate to it by that route. Pressing back on the screen pops the back stack.
 */
package com.cybozu.garoon.mobile.feature.license.agreement

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * ライセンス契約画面に遷移します。
 */
fun NavController.navigateToLicenseAgreement() {
    navigate(LicenseAgreementDestination.route)
}

fun NavGraphBuilder.licenseAgreementNavigation(navController: NavController) {
    fun onBackClick() {
        navController.popBackStack()
    }

    composable(route = LicenseAgreementDestination.route) {
        LicenseAgreementRoute(
            onPopBackStack = ::onBackClick,
        )
    }
}
