/*
 * Holds two shared composable lambdas and a preview of the whole notification screen built from
 * fixed sample data. The first lambda is an empty slot. The second is a check-mark icon tinted
 * with onSurfaceVariant, whose content description comes from the strings module's R class. The
 * preview builds a header state, an unread state and a one-page read flow, then hands them all to
 * NotificationScreen inside the app theme. Because each lambda is a top-level val, it is created
 * once and every caller reuses that same instance.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.PagingData
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import kotlinx.coroutines.flow.flowOf

// Slot content that draws nothing
internal val emptyComposableContent: @Composable () -> Unit = {
}

// Check mark shown next to the selected application filter
internal val selectedFilterIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = com.cybozu.garoon.mobile.feature.notification.R.drawable.check_24px),
        contentDescription =
        stringResource(
            com.cybozu.garoon.mobile.strings.R.string.notification_unread_application_filter_selected_content_description,
        ),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Renders NotificationScreen with the UNREAD read filter, two unread application groups (three
 * items and one item), one read item and 12 passed as unreadToMeCount.
 */
@Composable
@ComposablePreview
private fun NotificationScreenPreview() {
    GaroonMobileTheme {
        Surface {
            // unreadApplications is empty and the application filter is the All code, so no single
            // application is picked as the filter.
            val state = NotificationHeaderUiState(
                recipientFilterType = NotificationRecipientFilterType.ALL,
                readFilterType = NotificationReadFilterType.UNREAD,
                unreadApplications = listOf(),
                applicationFilterType = NotificationApplicationCode.All,
            )
            // The first group keeps the fake defaults with three items. The second overrides the
            // application name and gives its single item the "grn.bulletin" code, so the two
            // groups differ.
            val unreadState = NotificationUnreadUiState.Success(
                unreadNotifications = listOf(
                    createFakeUiNotificationApplication(
                        notifications = listOf(
                            createFakeUiNotificationItem(),
                            createFakeUiNotificationItem(),
                            createFakeUiNotificationItem(),
                        ),
                    ),
                    createFakeUiNotificationApplication(
                        applicationName = "掲示板",
                        notifications = listOf(
                            createFakeUiNotificationItem(
                                applicationCode = "grn.bulletin",
                            ),
                        ),
                    ),
                ),
            )
            // PagingData.from turns a fixed list into static paging data, and flowOf emits it
            // once, which gives readItems the Flow it takes.
            val readPagingData = flowOf(
                PagingData.from(
                    data = listOf(createFakeUiNotificationItem()),
                ),
            )

            // remember keeps one SnackbarHostState across recompositions; without it each
            // recomposition would create a fresh host state.
            NotificationScreen(
                readItems = readPagingData,
                headerUiState = state,
                unreadToMeCount = 12,
                unreadUiState = unreadState,
                isPullToRefreshing = false,
                snackbarHostState = remember { SnackbarHostState() },
            )
        }
    }
}
