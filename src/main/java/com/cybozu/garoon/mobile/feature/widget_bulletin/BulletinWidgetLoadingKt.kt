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
    internal val `lambda$248178165`: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceTheme.colors.primary)
    }

    /**
     * Fills the widget and centers the spinner, so it stays in the middle at any widget size.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1346831849`: @Composable () -> Unit = {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = `lambda$248178165`,
        )
    }
}
