/*
 * Renders the widget's error state: a tinted error icon, a label that contains the given error
 * code, and a pill-shaped "open app" button, all inside the shared weekly widget scaffold, which
 * also receives the update time and time zone. One start-app action is built from the Glance
 * context and attached to both the scaffold and the inner column, so a tap anywhere on the widget
 * triggers the same action. The button has no handler of its own and relies on the column's. The
 * preview supplies fixed values so its rendering can be reproduced.
 */
package com.cybozu.garoon.mobile.feature.widget

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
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
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import com.cybozu.garoon.mobile.core.designsystem_widget.Typography
import com.cybozu.garoon.mobile.core.designsystem_widget.actionStartGaroonMobile
import kotlinx.datetime.TimeZone
import kotlin.time.Instant

@SuppressLint("RestrictedApi")
@Composable
fun WidgetError(updateTime: Instant, timeZone: TimeZone, errorCode: String) {
    val context = LocalContext.current
    // Built once and reused for both clickable modifiers below, so the two tap targets always
    // trigger the same action.
    val actionToMain = actionStartGaroonMobile(context, null)

    GaroonMobileWidgetTheme {
        // Passes the caller's update time and zone through unchanged and leaves
        // updateTimeVisibility at the scaffold's default, whereas the loading state passes false.
        GaroonWeeklyWidgetScaffold(
            updateTime = updateTime,
            timeZone = timeZone,
            modifier = GlanceModifier.clickable(actionToMain),
        ) {
            // A lazy column with a single item lets the content scroll when the widget is too
            // short to fit the icon, label, 32dp spacer and 40dp button.
            LazyColumn {
                item {
                    Column(
                        modifier = GlanceModifier.fillMaxSize()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 24.dp,
                            )
                            .clickable(actionToMain),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // There is no content description because the icon is decorative and the
                        // label below carries the message.
                        Image(
                            provider = ImageProvider(R.drawable.error_40px),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(GlanceTheme.colors.error)
                        )
                        // The localized label is a format string, and errorCode is passed to it as
                        // the format argument.
                        Text(
                            context.getString(
                                com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_error_label,
                                errorCode
                            ),
                            modifier = GlanceModifier.padding(top = 16.dp),
                            style =
                                Typography.bodyMedium.copy(
                                    color = GlanceTheme.colors.onSurfaceVariant
                                )
                        )
                        Spacer(
                            GlanceModifier.height(32.dp)
                        )
                        // A 20dp corner radius is half of the 40dp height, so both short ends
                        // become full semicircles. The box has no clickable of its own, so a tap
                        // on it is handled by the enclosing column's action.
                        Box(
                            modifier = GlanceModifier.height(40.dp)
                                .fillMaxWidth()
                                .background(GlanceTheme.colors.primary)
                                .cornerRadius(20.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                context.getString(com.cybozu.garoon.mobile.strings.R.string.today_schedule_widget_open_app_button_label),
                                style =
                                    Typography.labelLarge.copy(
                                        color = GlanceTheme.colors.onPrimary
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}

@MultiPreview
@Composable
private fun WidgetErrorPreview() {
    // A fixed instant in UTC keeps the preview output the same regardless of when or where it is
    // rendered.
    WidgetError(Instant.parse("2021-10-01T10:00:00Z"), TimeZone.UTC, "errorCode")
}
