/*
 * Adds the edit-applications destination to a navigation graph and navigates to it, keyed by the
 * type-safe EditApplicationsRoute object and forwarding the caller's back handler.
 */
package com.cybozu.garoon.mobile.edit_applications

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavController.navigateToEditApplications(navOptions: NavOptions? = null) {
    navigate(EditApplicationsRoute, navOptions)
}

fun NavGraphBuilder.editApplicationsNavigation(onBackClick: () -> Unit) {
    composable<EditApplicationsRoute> {
        EditApplicationsRoute(onBackClick = onBackClick)
    }
}
