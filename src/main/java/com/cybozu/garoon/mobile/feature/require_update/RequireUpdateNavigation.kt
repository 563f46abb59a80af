/*
 * Registers the update-required screen under its route in a navigation graph, and adds a navigate
 * call targeting that same route.
 */
package com.cybozu.garoon.mobile.feature.require_update

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToRequireUpdate() {
    navigate(RequireUpdateDestination.route)
}

fun NavGraphBuilder.requireUpdateNavigation() {
    composable(RequireUpdateDestination.route) {
        RequireUpdateRoute()
    }
}
