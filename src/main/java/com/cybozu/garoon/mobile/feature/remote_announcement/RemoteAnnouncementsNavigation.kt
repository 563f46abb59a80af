/*
 * Registers the remote announcements route in the navigation graph with no enter or exit
 * animation, and lets callers navigate to it. While the screen is shown, back finishes the whole
 * task's activity stack rather than popping the screen.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cybozu.garoon.mobile.core.ui.getActivity

fun NavController.navigateToRemoteAnnouncements() {
    navigate(RemoteAnnouncementsDestination.route)
}

fun NavGraphBuilder.remoteAnnouncementsNavigation(
    onRemoteAnnouncementFinish: () -> Unit,
) {
    composable(
        route = RemoteAnnouncementsDestination.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        val context = LocalContext.current
        val activity = context.getActivity()
        // Remembered per activity so the back callback stays the same across recompositions; the
        // trailing Unit fixes the lambda's return type.
        val callback = remember(activity) {
            {
                activity?.finishAffinity()
                Unit
            }
        }
        BackHandler(
            onBack = callback,
        )

        RemoteAnnouncementsRoute(
            onRemoteAnnouncementFinish = onRemoteAnnouncementFinish,
        )
    }
}
