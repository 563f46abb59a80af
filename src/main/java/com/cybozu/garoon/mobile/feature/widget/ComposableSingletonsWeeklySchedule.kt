/*
 * Holds three reusable composable lambdas for a weekly schedule list, each built once as a val of
 * this object: one draws nothing, and two draw vertical spacers of different heights between lazy
 * list items.
 */
package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

object ComposableSingletonsWeeklyScheduleKt {
    /**
     * A no-op content slot: invoking it emits no nodes.
     */
    internal val emptyContent: @Composable () -> Unit =
        composableLambdaInstance(
            key = 1130961080,
            tracked = false,
            block =
                @Composable {
                },
        ) as @Composable () -> Unit

    /**
     * Emits a 4 dp tall spacer. The LazyItemScope receiver lets it serve as an item body inside a
     * Glance lazy list.
     */
    internal val rowGap: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = -1168784167,
            tracked = false,
            block = @Composable fun LazyItemScope.() { Spacer(GlanceModifier.height(4.dp)) },
        ) as @Composable LazyItemScope.() -> Unit

    /**
     * Same as rowGap but 12 dp tall, three times the narrow gap.
     */
    internal val wideRowGap: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(
            key = 1457993252,
            tracked = false,
            block = @Composable fun LazyItemScope.() { Spacer(GlanceModifier.height(12.dp)) },
        ) as @Composable LazyItemScope.() -> Unit
}
