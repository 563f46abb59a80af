package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * The unread list: one section per application with its name, its items and, while the server
 * has more, a "show more" button that asks for the next page of that application.
 */
@Composable
internal fun NotificationUnreadContent(
    unreadState: NotificationUnreadUiState,
    modifier: Modifier = Modifier,
    onNotificationClick: (UiNotificationItem) -> Unit = {},
    onNotificationReadUnreadClick: (UiNotificationItem, Boolean) -> Unit = { _, _ -> },
    onFileClick: (NotificationItem.File) -> Unit = {},
    onLoadMoreClick: (UiNotifications) -> Unit = {},
) {
    when (unreadState) {
        NotificationUnreadUiState.Loading -> {
            CircularProgressIndicator(
                modifier = modifier.wrapContentSize(),
            )
        }

        is NotificationUnreadUiState.Error -> {
            GaroonErrorContent(
                errorMessage = unreadState.error.errorMessage(LocalContext.current),
                modifier = modifier.verticalScroll(rememberScrollState()),
            )
        }

        is NotificationUnreadUiState.Success -> {
            val groups = unreadState.unreadNotifications.filter { it.items.isNotEmpty() }
            if (groups.isEmpty()) {
                NotificationEmpty(
                    modifier = modifier.verticalScroll(rememberScrollState()),
                )
            } else {
                LazyColumn(modifier = modifier) {
                    groups.forEachIndexed { index, notifications ->
                        // Groups are divided from each other, not from the list edges.
                        if (index != 0) {
                            item(content = unreadDividerItem)
                        }
                        item {
                            Text(
                                text = notifications.application.getName(),
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                        items(notifications.items) { item ->
                            NotificationItem(
                                item = item,
                                modifier = Modifier.fillMaxWidth(),
                                onNotificationClick = onNotificationClick,
                                onReadUnreadClick = onNotificationReadUnreadClick,
                                onFileClick = onFileClick,
                            )
                            GaroonHorizontalDivider(
                                color = MaterialTheme.extendColors.neutral6,
                            )
                        }
                        if (notifications.hasNext) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 8.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    if (notifications.isLoadingMore) {
                                        CircularProgressIndicator(
                                            modifier = Modifier.size(24.dp),
                                            strokeWidth = 2.dp,
                                        )
                                    } else {
                                        TextButton(onClick = { onLoadMoreClick(notifications) }) {
                                            Text(
                                                text = stringResource(StringsR.string.notification_unread_show_more_text_button_label),
                                                style = MaterialTheme.typography.labelLarge,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
