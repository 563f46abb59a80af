/*
 * Supplies the content for the require-update navigation destination. It shows the route and takes
 * over back presses so that they close the app's task stack.
 */
package com.cybozu.garoon.mobile.feature.require_update

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.cybozu.garoon.mobile.core.ui.getActivity

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsRequireUpdateNavigation {

    var requireUpdateDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { entry: NavBackStackEntry ->
            val activity = LocalContext.current.getActivity()
            // Back press closes the whole app instead of leaving this screen
            val onBack: () -> Unit = remember(activity) { { activity?.finishAffinity() } }
            BackHandler(onBack = onBack)
            RequireUpdateRoute()
        }
}
