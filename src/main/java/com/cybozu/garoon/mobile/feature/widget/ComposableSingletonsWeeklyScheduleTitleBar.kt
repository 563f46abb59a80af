package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * Fixed inputs for the title bar. The instant and UTC zone keep the rendered date the same on any
 * device clock or zone.
 */
object `ComposableSingletons$WeeklyScheduleTitleBarKt` {
    internal val `lambda$-251108704`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -251108704,
            tracked = false,
            block =
                @Composable {
                    // Same date and zone as the authenticated variant, so only isAuthenticated
                    // differs between them.
                    WeeklyScheduleTitleBar(
                        today = Instant.parse("2022-01-01T00:00:00Z"),
                        timeZone = TimeZone.UTC,
                        isAuthenticated = false,
                    )
                },
        ) as @Composable () -> Unit

    internal val `lambda$-872154848`: @Composable () -> Unit =
        composableLambdaInstance(
            key = -872154848,
            tracked = false,
            block =
                @Composable {
                    // Signed-in counterpart of the unauthenticated variant.
                    WeeklyScheduleTitleBar(
                        today = Instant.parse("2022-01-01T00:00:00Z"),
                        timeZone = TimeZone.UTC,
                        isAuthenticated = true,
                    )
                },
        ) as @Composable () -> Unit
}
