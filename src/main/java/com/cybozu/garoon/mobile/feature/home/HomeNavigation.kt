/*
 * Connects the home screen to Compose navigation. navigateToHome pushes the serializable HomeRoute
 * object, and homeNavigation registers the destination for that type with no enter or exit
 * animation and a view deep link. When the destination is composed, any deep-link intent found on
 * its back-stack entry is logged once. Then every callback is passed unchanged to the HomeRoute
 * composable.
 */
package com.cybozu.garoon.mobile.feature.home

import android.content.Intent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.cybozu.garoon.mobile.core.common.IntentOpenLogger
import com.cybozu.garoon.mobile.core.model.home.HOME_DEEPLINK_URL
import com.cybozu.garoon.mobile.core.ui.navigation.getDeeplinkIntent
import java.net.URL

/**
 * A null navOptions leaves the controller's default navigation options in effect.
 */
fun NavController.navigateToHome(navOptions: NavOptions? = null) {
    navigate(route = HomeRoute, navOptions = navOptions)
}

fun NavGraphBuilder.homeNavigation(
    onFullScreenOpen: (Boolean) -> Unit,
    onWidgetPlacementClick: () -> Unit,
    onUpdateNewsClick: () -> Unit,
    onDebugInfoClick: () -> Unit,
    onMobileViewClick: (URL) -> Unit,
    onBulletinClick: () -> Unit,
    onScheduleConfirmClick: () -> Unit,
    onPCViewClick: (URL) -> Unit,
    onEditApplicationsClick: () -> Unit,
    onMonthlyScheduleClick: () -> Unit,
    onScheduleNativeClick: () -> Unit,
) {
    composable<HomeRoute>(
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        deepLinks = listOf(
            navDeepLink {
                // Only ACTION_VIEW intents whose URI matches this pattern open the home
                // destination.
                uriPattern = HOME_DEEPLINK_URL
                action = Intent.ACTION_VIEW
            },
        ),
    ) { navBackStackEntry ->
        val deeplinkIntent = navBackStackEntry.getDeeplinkIntent()
        // Keyed on Unit, so the log runs once each time the entry enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            deeplinkIntent?.let { IntentOpenLogger.log(it) }
        }
        HomeRoute(
            onFullScreenOpen = onFullScreenOpen,
            onWidgetPlacementClick = onWidgetPlacementClick,
            onUpdateNewsClick = onUpdateNewsClick,
            onDebugInfoClick = onDebugInfoClick,
            onMobileViewClick = onMobileViewClick,
            onBulletinClick = onBulletinClick,
            onScheduleConfirmClick = onScheduleConfirmClick,
            onPCViewClick = onPCViewClick,
            onEditApplicationsClick = onEditApplicationsClick,
            onMonthlyScheduleClick = onMonthlyScheduleClick,
            onScheduleNativeClick = onScheduleNativeClick,
        )
    }
}
