/*
 * Defines paired enter and exit animations for forward and back (pop) moves, each a horizontal
 * slide combined with a fade. Forward enter comes in from the right and exit leaves to the left,
 * while the pop pair mirrors these signs. The fast 83 ms fade delayed by 50 ms is used on forward
 * enter and pop exit.
 */
package com.cybozu.garoon.mobile.core.designsystem.theme.transition

import android.content.res.Resources
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.dp

object FadeAndSlideTransition {
    private val slideDistanceDp = 96.dp

    /**
     * Converted once at object init with the system display density and truncated by toInt, so at
     * density 2.625 the 96dp distance gives 252 px.
     */
    private val slideDistancePx =
        (slideDistanceDp.value * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Content starts 252 px to the right in the example above, slides in over 300 ms and only
     * begins to appear after 50 ms.
     */
    val enter: EnterTransition =
        fadeIn(animationSpec = tween(83, 50, LinearEasing), initialAlpha = 0f) +
                slideInHorizontally(animationSpec = tween(300, 0, FastOutSlowInEasing)) {
                    slideDistancePx
                }
    val exit: ExitTransition =
        fadeOut(
            animationSpec = tween(300, 0, FastOutSlowInEasing),
            targetAlpha = 0f,
        ) + slideOutHorizontally(animationSpec = tween(300, 0, FastOutSlowInEasing)) {
            -slideDistancePx
        }

    val popEnter: EnterTransition =
        fadeIn(tween(300, 0, LinearEasing), 0f) +
                slideInHorizontally(tween(300, 0, FastOutSlowInEasing)) { -slideDistancePx }

    /**
     * Slides back toward the right edge.
     */
    val popExit: ExitTransition =
        fadeOut(tween(83, 50, LinearEasing), 0f) +
                slideOutHorizontally(tween(300, 0, FastOutSlowInEasing)) { slideDistancePx }
}
