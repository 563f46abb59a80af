/*
 * Renders the widget's loading state using the same scaffold as the error view, with
 * updateTimeVisibility set to false. Inside, a full-size rounded box shows a centered progress
 * spinner in the theme's primary color. The preview wraps it in GlanceTheme and supplies a fixed
 * instant in UTC.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_dark_surfaceContainer
import com.cybozu.garoon.mobile.core.designsystem.theme.md_theme_light_surfaceContainer
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

@SuppressLint("RestrictedApi")
@Composable
fun WidgetLoading(updateTime: Instant, timeZone: TimeZone) {
    GaroonMobileWidgetTheme {
        GaroonWeeklyWidgetScaffold(updateTime = updateTime, timeZone = timeZone, updateTimeVisibility = false) {
            Box(
                modifier =
                    GlanceModifier.fillMaxSize()
                        .background(ColorProvider(md_theme_light_surfaceContainer, md_theme_dark_surfaceContainer))
                        .cornerRadius(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = GlanceTheme.colors.primary)
            }
        }
    }
}

@MultiPreview
@Composable
fun WidgetLoadingPreview() {
    GlanceTheme {
        WidgetLoading(Instant.parse("2021-10-01T10:00:00Z"), TimeZone.UTC)
    }
}
