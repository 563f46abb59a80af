/*
 * Builds the tappable feedback footer row for the bulletin widget: a tinted add-comment icon
 * followed by a one-line label, both in the Glance theme's primary color. A tap anywhere in the
 * row runs the action returned by actionOpenFeedbackForm(). The drawable, string and color are all
 * resolved through the Glance LocalContext, so the lambda only works when invoked inside a Glance
 * composition.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.IconCompat
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.text.Text
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.core.designsystem_widget.limitedScale
import com.cybozu.garoon.mobile.strings.R as StringsR

internal object ComposableSingletonsBulletinFeedbackFooterKt {
    /**
     * Stored as a composable lambda value rather than a function, so callers pass feedbackFooter
     * itself wherever a no-argument content slot is expected.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val feedbackFooter: @Composable () -> Unit = {
        val context = LocalContext.current
        Row(
            modifier = GlanceModifier
                .clickable(actionOpenFeedbackForm())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is tinted with the theme's primary color before being handed to the widget.
            Image(
                provider = ImageProvider(
                    IconCompat
                        .createWithResource(
                            context,
                            DesignSystemR.drawable.add_comment_20px,
                        ).setTint(
                            GlanceTheme.colors.primary.getColor(context).toArgb(),
                        ).toIcon(context),
                ),
                contentDescription = null,
            )

            // The label is read with context.getString each time the lambda composes, so it
            // follows the device's current locale on every widget render.
            val label = context.getString(StringsR.string.bulletin_widget_feedback_label)
            // The primary color is copied into bodyMedium before limitedScale(FontScale.Level3) is
            // applied, so the text matches the icon tint.
            val textStyle = Typography.bodyMedium.copy(
                color = GlanceTheme.colors.primary,
            ).limitedScale(FontScale.Level3)
            // The 4dp start padding is the only gap between icon and label, and maxLines = 1 keeps
            // the row to a single line of text.
            Text(
                modifier = GlanceModifier.padding(start = 4.dp),
                text = label,
                style = textStyle,
                maxLines = 1,
            )
        }
    }
}
