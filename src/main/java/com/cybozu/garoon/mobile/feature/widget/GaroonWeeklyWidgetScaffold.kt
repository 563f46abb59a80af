package com.cybozu.garoon.mobile.feature.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.layout.padding

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.strings.R as StringsR

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * Standard frame for the weekly widget: a title bar showing the Garoon logo and the update time in
 * the given timeZone, then the caller's content, with 16dp horizontal padding on both. The update
 * time is laid out but hidden when updateTimeVisibility is false (while loading).
 */
@Composable
fun GaroonWeeklyWidgetScaffold(
    updateTime: Instant,
    timeZone: TimeZone,
    modifier: GlanceModifier = GlanceModifier,
    updateTimeVisibility: Boolean = true,
    content: @Composable () -> Unit
) {
    // Read here, in composable scope, so the header lambda can resolve the logo's content
    // description.
    val context = LocalContext.current
    val backgroundColor = GlanceTheme.colors.background
    Scaffold(
        modifier = modifier,
        titleBar = {
            WeeklyScheduleTitleBar(
                updateTime = updateTime,
                timeZone = timeZone,
                updateTimeVisibility = updateTimeVisibility,
                modifier = GlanceModifier.padding(horizontal = 16.dp),
                header = {
                    Image(
                        provider = ImageProvider(R.drawable.garoon_logo),
                        contentDescription = context.getString(StringsR.string.today_schedule_widget_garoon_logo_content_description),
                        colorFilter = ColorFilter.tint(GlanceTheme.extendColors.garoonLogo)
                    )
                }
            )
        },
        backgroundColor = backgroundColor,
        horizontalPadding = 16.dp,
        content = content
    )
}
