/*
 * Builds the widget's loading UI from nested singleton lambdas. loadingContent places
 * centeredProgressIndicator in a Column, and that lambda fills a Box that centres
 * progressIndicator, a theme-coloured circular spinner. widgetLoadingPreview renders WidgetLoading
 * with a fixed instant in UTC. Each lambda is a val of the object, so it is built once and the
 * same instance is reused.
 */
package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

object ComposableSingletonsWidgetLoadingKt {
    internal val widgetLoadingPreview: @Composable () -> Unit =
        composableLambdaInstance(
            606286878,
            false,
            @Composable {
                // The fixed instant and UTC zone keep the preview output independent of the device
                // clock and time zone.
                WidgetLoading(
                    updateTime = Instant.parse("2021-10-01T10:00:00Z"),
                    timeZone = TimeZone.UTC,
                )
            },
        ) as @Composable () -> Unit

    internal val progressIndicator: @Composable () -> Unit =
        composableLambdaInstance(
            1166835740,
            false,
            @Composable {
                // GlanceTheme.colors.primary is read during composition, so the spinner takes the
                // colour of whichever theme is in effect where it is drawn.
                CircularProgressIndicator(
                    color = GlanceTheme.colors.primary,
                )
            },
        ) as @Composable () -> Unit

    internal val centeredProgressIndicator: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            -498833478,
            false,
            @Composable fun ColumnScope.() {
                // fillMaxSize makes the Box take all of the Column's space. Alignment.Center then
                // puts the spinner in the middle of the whole area rather than at its top.
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                    content = progressIndicator,
                )
            },
        ) as @Composable ColumnScope.() -> Unit

    @Suppress("ktlint:standard:property-naming")
    internal val loadingContent: @Composable () -> Unit =
        composableLambdaInstance(
            630658928,
            false,
            @Composable {
                // centeredProgressIndicator, and progressIndicator inside it, are read when this
                // body runs, not when the object initialises. The declaration order of these vals
                // therefore does not matter.
                Column(content = centeredProgressIndicator)
            },
        ) as @Composable () -> Unit
}
