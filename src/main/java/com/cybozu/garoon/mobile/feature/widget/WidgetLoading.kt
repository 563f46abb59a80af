package com.cybozu.garoon.mobile.feature.widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

@SuppressLint("RestrictedApi")
@Composable
fun WidgetLoading(updateTime: Instant, timeZone: TimeZone) {
    GaroonMobileWidgetTheme {
        // No click action is passed, so taps while loading do nothing.
        GaroonWeeklyWidgetScaffold(updateTime = updateTime, timeZone = timeZone) {
            Box(
                modifier =
                    GlanceModifier.fillMaxSize()
                        .background(GlanceTheme.colors.surfaceContainer)
                        .cornerRadius(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // Indeterminate spinner, centered in the rounded 16dp container.
                CircularProgressIndicator(color = GlanceTheme.colors.onPrimary)
            }
        }
    }
}

@MultiPreview
@Composable
fun WidgetLoadingPreview() {
    GlanceTheme {
        // A fixed instant in UTC keeps the preview stable.
        WidgetLoading(Instant.parse("2021-10-01T10:00:00Z"), TimeZone.UTC)
    }
}
