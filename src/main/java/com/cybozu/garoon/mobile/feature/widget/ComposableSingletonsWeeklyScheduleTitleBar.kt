/*
 * Two preview lambdas render WeeklyScheduleTitleBar with a fixed instant in UTC, one with the
 * update time hidden and one with it shown. Fixing both the instant and the zone keeps the
 * rendered text the same on every run, whatever the device clock or zone.
 */
package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

object ComposableSingletonsWeeklyScheduleTitleBarKt {
    /**
     * Instant.parse reads an ISO-8601 string with a Z offset. With the zone set to UTC, the
     * displayed wall time equals the parsed instant exactly, here midnight.
     */
    internal val updateTimeHiddenPreview: @Composable () -> Unit =
        composableLambdaInstance(
            key = -251108704,
            tracked = false,
            block =
                @Composable {
                    // Same date and zone as the visible variant, so only updateTimeVisibility
                    // differs between them.
                    WeeklyScheduleTitleBar(
                        updateTime = Instant.parse("2022-01-01T00:00:00Z"),
                        timeZone = TimeZone.UTC,
                        updateTimeVisibility = false,
                    )
                },
        ) as @Composable () -> Unit

    /**
     * Kept as its own object-level val, so the preview is one stable instance that is reused on
     * each call.
     */
    internal val updateTimeVisiblePreview: @Composable () -> Unit =
        composableLambdaInstance(
            key = -872154848,
            tracked = false,
            block =
                @Composable {
                    // Counterpart with the update time shown.
                    WeeklyScheduleTitleBar(
                        updateTime = Instant.parse("2022-01-01T00:00:00Z"),
                        timeZone = TimeZone.UTC,
                        updateTimeVisibility = true,
                    )
                },
        ) as @Composable () -> Unit
}
