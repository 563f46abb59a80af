/*
 * Registers the HTML viewer destination in a navigation graph and offers a typed way to navigate
 * to it. The caller's HTML and base URL are packed into a serializable route. The destination
 * rebuilds them from the back stack entry before showing the screen, and passes through the
 * browser and back callbacks.
 */
package com.cybozu.garoon.mobile.feature.html_viewer

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import java.net.URL

public fun NavController.navigateToHtmlViewer(
    htmlContent: String,
    baseUrl: URL,
    navOptions: NavOptions? = null,
) {
    navigate(HtmlViewerRoute(htmlContent, baseUrl), navOptions)
}

public fun NavGraphBuilder.htmlViewerNavigation(onNavigateToSimpleBrowser: (URL) -> Unit, onBackClick: () -> Unit) {
    // Entering and pop-exiting run without animation; popEnterTransition is given as null rather
    // than a lambda.
    composable<HtmlViewerRoute>(
        enterTransition = { EnterTransition.None },
        popEnterTransition = null,
        popExitTransition = { ExitTransition.None },
    ) { backStackEntry ->
        with(backStackEntry.toRoute<HtmlViewerRoute>()) {
            HtmlViewerRoute(
                htmlContent = htmlContent,
                baseUrl = baseUrl,
                onNavigateToSimpleBrowser = onNavigateToSimpleBrowser,
                onBackClick = onBackClick,
            )
        }
    }
}
