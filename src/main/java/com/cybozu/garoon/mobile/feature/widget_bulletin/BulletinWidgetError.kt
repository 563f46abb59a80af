/*
 * Shows the bulletin widget's error state inside the shared widget scaffold. The state has an
 * error icon, a message that includes the error code, and a box styled as an "open app" button.
 * The scaffold and the content column share one action that starts the app. A private preview
 * renders the state with a fixed time in UTC.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.core.designsystem_widget.actionStartGaroonMobile
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * 掲示板ウィジェットのエラーを表示する Composable。
 */
@Composable
fun BulletinWidgetError(
    updateTime: Instant,
    timeZone: TimeZone,
    errorCode: String,
) {
    val context = LocalContext.current
    // One action is created and reused for both the scaffold and the column, so a tap on either
    // opens the app the same way.
    val mainAction = actionStartGaroonMobile(context, null)
    GaroonMobileWidgetTheme {
        BulletinWidgetScaffold(
            updateTime,
            timeZone,
            0,
            GlanceModifier.clickable(mainAction),
        ) {
            // The list builder is remembered and rebuilt only when the action, the context or the
            // error code changes.
            val listItems = remember<LazyListScope.() -> Unit>(mainAction, context, errorCode) {
                {
                    // The content is a single item in a LazyColumn, so it can scroll when the
                    // widget is too short to show all of it.
                    item {
                        // The column fills the widget and is clickable as well, so taps on its
                        // padding and children open the app.
                        Column(
                            modifier = GlanceModifier
                                .fillMaxSize()
                                .padding(16.dp, 24.dp)
                                .clickable(mainAction),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon has no content description because the text below describes
                            // the error, and it is tinted with the theme's error colour.
                            Image(
                                provider = ImageProvider(DesignSystemR.drawable.error_40px),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(GlanceTheme.colors.error),
                            )
                            // The error code is put into the localized label, for example
                            // "errorCode" in the preview.
                            Text(
                                text = context.getString(StringsR.string.bulletin_widget_error_label, errorCode),
                                modifier = GlanceModifier.padding(top = 16.dp),
                                style = Typography.bodyMedium.copy(color = GlanceTheme.colors.onSurfaceVariant),
                            )
                            Spacer(modifier = GlanceModifier.height(32.dp))
                            // A height of 40dp with a corner radius of 20dp, which is half the
                            // height, gives the box a pill shape; it has no click handler of its
                            // own and relies on the enclosing column's action.
                            Box(
                                modifier = GlanceModifier
                                    .height(40.dp)
                                    .fillMaxWidth()
                                    .background(GlanceTheme.colors.primary)
                                    .cornerRadius(20.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = context.getString(StringsR.string.bulletin_widget_open_app_button_label),
                                    style = Typography.labelLarge.copy(color = GlanceTheme.colors.onPrimary),
                                )
                            }
                        }
                    }
                }
            }
            LazyColumn(content = listItems)
        }
    }
}

/**
 * Renders the error state for preview with fixed sample values.
 */
@Composable
@Suppress("UnusedPrivateMember")
private fun BulletinWidgetErrorPreview() {
    BulletinWidgetError(
        updateTime = Instant.parse("2026-07-10T10:00:00Z"),
        timeZone = TimeZone.UTC,
        errorCode = "errorCode",
    )
}
