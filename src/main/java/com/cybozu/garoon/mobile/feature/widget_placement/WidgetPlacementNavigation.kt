/*
 * Extensions that register the placement screen under its route and navigate to it; both use the
 * same route constant, so they stay matched.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToWidgetPlacement() {
    navigate(WidgetPlacementDestination.route)
}

fun NavGraphBuilder.widgetPlacementNavigation(onPopBackStack: () -> Unit) {
    composable(WidgetPlacementDestination.route) {
        WidgetPlacementRoute(onPopBackStack)
    }
}
