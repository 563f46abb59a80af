/*
 * Supplies the divider item placed between unread groups and four previews of
 * NotificationUnreadContent. The divider is a GaroonHorizontalDivider drawn in the theme's
 * extended neutral6 color. The four previews cover Success with two groups, Loading, Error, and
 * Success with an empty list. Each one wraps the content in the app theme and a Surface and fills
 * the available size. The Error state carries a GaroonUiError.General built from a plain
 * Exception. The empty case is still a Success, so the only thing that sets it apart from the
 * populated preview is having no groups.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import androidx.compose.ui.Modifier
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

// Divider item placed between unread notification groups
internal val unreadDividerItem: @Composable LazyItemScope.() -> Unit = {
    GaroonHorizontalDivider(
        color = MaterialTheme.extendColors.neutral6,
    )
}

/**
 * The first group holds three items under the default application name; the second holds one
 * "grn.bulletin" item under its own name.
 */
@Composable
@ComposablePreview
internal fun NotificationUnreadContentSamplePreview() {
    GaroonMobileTheme {
        Surface {
            // Both groups have more items to show.
            NotificationUnreadContent(
                unreadState = NotificationUnreadUiState.Success(
                    unreadNotifications = listOf(
                        createFakeUiNotificationApplication(
                            notifications = listOf(
                                createFakeUiNotificationItem(),
                                createFakeUiNotificationItem(),
                                createFakeUiNotificationItem(),
                            ),
                            hasNext = true,
                        ),
                        createFakeUiNotificationApplication(
                            applicationName = "掲示板",
                            notifications = listOf(
                                createFakeUiNotificationItem(
                                    applicationCode = "grn.bulletin",
                                ),
                            ),
                            hasNext = true,
                        ),
                    ),
                ),
                modifier = Modifier
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * Loading carries no data, so the state object is the only input besides the modifier.
 */
@Composable
@ComposablePreview
internal fun NotificationUnreadContentLoadingPreview() {
    GaroonMobileTheme {
        Surface {
            NotificationUnreadContent(
                unreadState = NotificationUnreadUiState.Loading,
                modifier = Modifier
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * The error is a General variant wrapping a plain Exception, the same shape a caller would pass
 * for a failure.
 */
@Composable
@ComposablePreview
internal fun NotificationUnreadContentErrorPreview() {
    GaroonMobileTheme {
        Surface {
            NotificationUnreadContent(
                unreadState = NotificationUnreadUiState.Error(
                    error = GaroonUiError.General(Exception("Error")),
                ),
                modifier = Modifier
                    .fillMaxSize(),
            )
        }
    }
}

/**
 * Success with an empty unreadNotifications list, which is the case kept separate from Loading and
 * Error.
 */
@Composable
@ComposablePreview
internal fun NotificationUnreadContentEmptyPreview() {
    GaroonMobileTheme {
        Surface {
            NotificationUnreadContent(
                unreadState = NotificationUnreadUiState.Success(
                    unreadNotifications = emptyList(),
                ),
                modifier = Modifier
                    .fillMaxSize(),
            )
        }
    }
}
