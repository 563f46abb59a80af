/*
 * Draws the bulletin widget's loading state inside the widget theme by reusing the shared scaffold
 * with the caller's update time and time zone; a preview renders it at a fixed UTC instant.
 */
package com.cybozu.garoon.mobile.feature.widget_bulletin

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileWidgetTheme
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

@Composable
fun BulletinWidgetLoading(updateTime: Instant, timeZone: TimeZone) {
    GaroonMobileWidgetTheme {
        BulletinWidgetScaffold(
            updateTime = updateTime,
            timeZone = timeZone,
            unreadCount = 0
        ) { }
    }
}

@Preview(showBackground = true)
@Composable
private fun BulletinWidgetLoadingPreview() {
    BulletinWidgetLoading(
        updateTime = Instant.parse("2026-07-10T10:00:00Z"),
        timeZone = TimeZone.UTC
    )
}
