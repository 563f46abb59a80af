/*
 * Holds reusable composable pieces for the bulletin notice list. emptyState fills a ColumnScope
 * with an info icon above a centered message. itemGap and wideItemGap are LazyItemScope spacers of
 * 4dp and 16dp for separating list entries. Each is stored as a lambda value, so callers hand it
 * to a slot instead of calling it.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsBulletinNoticesKt {
    /**
     * The icon has a null contentDescription, so accessibility services skip it and announce only
     * the message. The message sits 16dp below the icon in onSurfaceVariant, and its lines are
     * centered.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val emptyState: @Composable ColumnScope.() -> Unit = {
        Image(
            provider = ImageProvider(DesignSystemR.drawable.info_48px),
            contentDescription = null,
        )
        val context = LocalContext.current
        val emptyMessage = context.getString(
            StringsR.string.bulletin_widget_empty_message,
        )
        Text(
            modifier = GlanceModifier.padding(top = 16.dp),
            text = emptyMessage,
            style = Typography.bodyLarge.copy(
                color = GlanceTheme.colors.onSurfaceVariant,
                textAlign = TextAlign.Center,
            ),
        )
    }

    /**
     * Adds a 4dp vertical gap when emitted as a lazy-list item.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val itemGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = GlanceModifier.height(4.dp),
        )
    }

    /**
     * Same spacer as itemGap but 16dp tall, for a wider separation between items.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val wideItemGap: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = GlanceModifier.height(16.dp),
        )
    }
}
