/*
 * Provides the badge content lambda and a preview that stacks four NotificationItem variants with
 * dividers between them. The badge is an 8 dp Box clipped to a circle and filled with the theme's
 * error color, defined once as a top-level val. The preview covers four cases: the default fake
 * item, an item with an empty description and another application code, an item with long title,
 * creator and description text, and an item already marked read. Each variant comes from
 * createFakeUiNotificationItem, which is called with only the fields under test overridden.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider

// Small dot drawn inside the notification badge
internal val notificationBadgeContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(MaterialTheme.colorScheme.error, CircleShape),
    )
}

@Composable
@ComposablePreview
private fun NotificationItemListPreview() {
    GaroonMobileTheme {
        Surface {
            // Default modifier, Top arrangement and Start alignment stack the items top-down
            // against the start edge.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NotificationItem(
                    item = createFakeUiNotificationItem(),
                )
                GaroonHorizontalDivider()
                // An empty description paired with the "grn.bulletin" code shows the item when
                // there is no body text.
                NotificationItem(
                    item = createFakeUiNotificationItem(
                        description = "",
                        applicationCode = "grn.bulletin",
                    ),
                )
                GaroonHorizontalDivider()
                // The title, creator and description are all far longer than in the other samples,
                // which tests how the item lays out long text.
                NotificationItem(
                    item = createFakeUiNotificationItem(
                        title = "ながいながいながいタイトルながいタイトルながいタイトル",
                        creator = "作成者名がながいなまえである場合",
                        description = "これは通知の本文です。これは通知の本文です。これは通知の本文です。これは通知の本文です。",
                    ),
                )
                GaroonHorizontalDivider()
                // isRead = true gives the read form of the item, next to the unread ones above it.
                NotificationItem(
                    item = createFakeUiNotificationItem(
                        title = "既読の通知",
                        isRead = true,
                    ),
                )
            }
        }
    }
}
