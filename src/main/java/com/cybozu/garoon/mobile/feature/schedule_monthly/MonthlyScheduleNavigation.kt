/*
 * Wires the monthly schedule screen into navigation: one extension navigates to its route, and the
 * other registers that route and passes the back and browser callbacks to the screen.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import java.net.URL

fun NavController.navigateToMonthlySchedule() {
    navigate(route = MonthlyScheduleRoute)
}

fun NavGraphBuilder.monthlyScheduleNavigation(
    onBackClick: () -> Unit,
    onSimpleBrowserOpen: (URL) -> Unit
) {
    composable<MonthlyScheduleRoute> {
        MonthlyScheduleRoute(onBackClick, onSimpleBrowserOpen = onSimpleBrowserOpen)
    }
}
