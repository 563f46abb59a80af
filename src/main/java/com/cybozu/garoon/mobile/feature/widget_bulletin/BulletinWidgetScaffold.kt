/*
 * Draws the common frame of the bulletin widget by handing Glance's Scaffold a title bar row and
 * the caller's content. The update instant is turned into local time before layout. Every label is
 * read from string resources through LocalContext, so the function only works during widget
 * composition. The row lays its items out from start to end, and a weighted spacer pushes the
 * update time to the far end.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.strings.R as StringsR
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Frame of the bulletin widget: a title bar with the bulletin icon, the title, the unread count
 * (shown only when above zero) and the update time in the given timeZone, then the caller's
 * content, with 16dp horizontal padding.
 */
@Composable
fun BulletinWidgetScaffold(
    updateTime: Instant,
    timeZone: TimeZone,
    unreadCount: Int,
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Converts in the caller's zone. For example, an instant at 03:05 UTC shown in a zone at UTC+9
    // gives hour 12 and minute 5, so the label gets "12" and "05".
    val updateTimeLocal = updateTime.toLocalDateTime(timeZone)
    // Hour first, then minute, each zero-padded to two digits.
    val updateText = context.getString(
        StringsR.string.bulletin_widget_update_date_label,
        updateTimeLocal.hour.toString().padStart(2, '0'),
        updateTimeLocal.minute.toString().padStart(2, '0'),
    )
    Scaffold(
        modifier = modifier,
        titleBar = {
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A decorative icon with no content description, tinted with the theme's primary
                // color so it follows the widget theme.
                Image(
                    provider = ImageProvider(R.drawable.bulletin_app_icon_mono),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(GlanceTheme.colors.primary),
                )
                // maxLines = 1 keeps a long title from wrapping and making the row taller.
                Text(
                    text = context.getString(StringsR.string.bulletin_widget_title),
                    modifier = GlanceModifier.padding(start = 8.dp),
                    style = Typography.titleMedium.copy(
                        color = GlanceTheme.colors.onSurface,
                        fontWeight = FontWeight.Medium,
                    ),
                    maxLines = 1,
                )
                // A count of zero or below shows nothing, so a widget with no unread notices has
                // no badge; a count of 12 shows "12".
                if (unreadCount > 0) {
                    Text(
                        text = unreadCount.toString(),
                        modifier = GlanceModifier.padding(start = 8.dp),
                        style = Typography.labelMedium.copy(
                            color = GlanceTheme.colors.primary,
                            fontWeight = FontWeight.Medium,
                        ),
                    )
                }
                // The weighted spacer takes whatever width the icon, title and count leave, so the
                // update time sits at the row's end.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Text(
                    text = updateText,
                    style = Typography.labelSmall.copy(
                        color = GlanceTheme.colors.onSurfaceVariant,
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
        },
        backgroundColor = GlanceTheme.colors.background,
        horizontalPadding = 16.dp,
        content = content,
    )
}
