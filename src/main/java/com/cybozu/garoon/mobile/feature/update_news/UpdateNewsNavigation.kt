/*
 * Registers two destinations that show update news, one opened directly and one opened from the
 * menu, each with its own navigate helper. Both pass the same caller-supplied onClose through to
 * their screen.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

const val updateNewsRoute = "updateNews"
const val updateNewsFromMenuRoute = "updateNewsFromMenu"

fun NavController.navigateToUpdateNews(navOptions: NavOptions? = null) {
  navigate(updateNewsRoute, navOptions)
}

fun NavController.navigateToUpdateNewsFromMenu(navOptions: NavOptions? = null) {
  navigate(updateNewsFromMenuRoute, navOptions)
}

fun NavGraphBuilder.updateNewsNavigation(
  onClose: () -> Unit,
) {
  // Both transitions are None, so this destination appears and leaves without animation. The menu
  // destination below keeps the graph's default transitions.
  composable(
    route = updateNewsRoute,
    enterTransition = { EnterTransition.None },
    exitTransition = { ExitTransition.None },
  ) {
    UpdateNewsRoute(
      onClose = onClose,
    )
  }
  composable(route = updateNewsFromMenuRoute) {
    UpdateNewsFromMenuRoute(
      onClose = onClose,
    )
  }
}
