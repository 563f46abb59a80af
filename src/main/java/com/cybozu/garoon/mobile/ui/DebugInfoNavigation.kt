/*
 * Extends NavGraphBuilder and NavController with two functions whose bodies are empty, so calling
 * either has no effect.
 */
package com.cybozu.garoon.mobile.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.debugInfoNavigation(navController: NavController) {
}

fun NavController.navigateToDebugInfo() {
}
