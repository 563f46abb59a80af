/*
 * Lays out the widget's title row: an optional header, or an empty spacer, takes the leftover
 * width, followed by a last-updated time label and a reload icon. The label text comes from
 * updateText, which turns the instant into a zero-padded hour and minute in the given zone. The
 * two previews render the row once with the label shown and once with it hidden.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.FixedColorProvider
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.strings.R as StringsR
import java.util.Locale
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
internal fun WeeklyScheduleTitleBar(
    updateTime: Instant,
    timeZone: TimeZone,
    updateTimeVisibility: Boolean,
    modifier: GlanceModifier = GlanceModifier,
    header: @Composable @GlanceComposable (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context supplies both the label's format string and the icon's content description.
        val context = LocalContext.current
        // Keyed on updateTime, timeZone, context and the default locale, so any of them changing
        // rebuilds the label.
        val updateText = remember(updateTime, timeZone, context, Locale.getDefault()) {
            updateText(updateTime, timeZone, context)
        }
        // Without a header, an empty weighted spacer still fills the row, so the label and icon
        // stay pinned to the trailing edge either way.
        if (header == null) {
            Spacer(modifier = GlanceModifier.defaultWeight())
        } else {
            Box(
                modifier = GlanceModifier.defaultWeight(),
                contentAlignment = Alignment.CenterStart
            ) { header.invoke() }
        }
        Text(
            text = updateText,
            style = Typography.labelSmall.copy(
                color = if (updateTimeVisibility) {
                    GlanceTheme.colors.onSurfaceVariant
                } else {
                    FixedColorProvider.Transparent
                },
                fontWeight = FontWeight.Medium
            )
        )
        Image(
            provider = ImageProvider(R.drawable.reload_24px),
            contentDescription = context.getString(StringsR.string
                .today_schedule_widget_update_button_content_description),
            modifier = GlanceModifier
                .clickable(actionRunCallback<ReloadAction>(
                    actionParametersOf()
                ))
                .padding(8.dp),
            colorFilter = ColorFilter.tint(GlanceTheme.colors.onSurfaceVariant)
        )
    }
}

@SuppressLint("DefaultLocale")
private fun updateText(
    updateTime: Instant,
    timeZone: TimeZone,
    context: Context
): String {
    // Hour and minute are read in the given zone, so 00:30 UTC shown with a UTC+9 zone gives 09
    // and 30.
    val updateTimeLocal = updateTime.toLocalDateTime(timeZone)
    // Padding to two digits turns hour 9 into "09" and minute 5 into "05".
    val hourString = updateTimeLocal.hour.toString().padStart(2, '0')
    val minuteString = updateTimeLocal.minute.toString().padStart(2, '0')
    // The padded hour and minute become the first and second format arguments of the localized
    // label string, and String.format uses the default locale, which the lint suppression covers.
    return context.getString(StringsR.string.today_schedule_widget_update_date_label)
        .format(hourString, minuteString)
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 250, heightDp = 110)
@Composable
internal fun TodayScheduleTitleBarPreview() {
    GlanceTheme {
        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // The previews use the current time in UTC, so the label differs on each render.
            WeeklyScheduleTitleBar(
                updateTime = Clock.System.now(),
                timeZone = TimeZone.UTC,
                updateTimeVisibility = true,
            )
        }
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview(widthDp = 250, heightDp = 110)
@Composable
internal fun TodayScheduleTitleBarLoadingPreview() {
    GlanceTheme {
        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // This preview uses the same setup with visibility off, showing the loading look: the
            // label keeps its space but cannot be seen.
            WeeklyScheduleTitleBar(
                updateTime = Clock.System.now(),
                timeZone = TimeZone.UTC,
                updateTimeVisibility = false,
            )
        }
    }
}
