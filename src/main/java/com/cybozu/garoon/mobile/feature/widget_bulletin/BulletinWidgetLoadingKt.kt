/*
 * Supplies the bulletin widget's loading indicator as two lambdas. progressIndicator draws a
 * circular indicator in the theme's primary color. centeredProgressIndicator fills the available
 * space and centers that same lambda, so a color change in one place applies to both.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

internal object ComposableSingletonsBulletinWidgetLoadingKt {
    @Suppress("ktlint:standard:property-naming")
    internal val progressIndicator: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceTheme.colors.primary)
    }

    /**
     * progressIndicator is passed as the Box content, and fillMaxSize with Alignment.Center keeps
     * the spinner in the middle of whatever area the caller gives.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val centeredProgressIndicator: @Composable () -> Unit = {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = progressIndicator,
        )
    }
}
