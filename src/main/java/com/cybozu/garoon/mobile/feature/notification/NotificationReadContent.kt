package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem

import kotlinx.coroutines.flow.Flow

@Composable
fun NotificationReadContent(
    readItems: Flow<PagingData<UiNotificationItem>>,
    modifier: Modifier = Modifier,
    onNotificationClick: (UiNotificationItem) -> Unit = {},
    onReadUnreadClick: (UiNotificationItem, Boolean) -> Unit = { _, _ -> },
    onError: (LoadState.Error, Boolean) -> Unit = { _, _ -> },
    onFileClick: (NotificationItem.File) -> Unit = {},
) {
    val items = readItems.collectAsLazyPagingItems()
    // Order matters: the three empty-list states are checked first, so once any row exists the
    // list is shown even while a refresh is loading or has failed.
    when {
        items.itemCount == 0 && items.loadState.refresh is LoadState.Loading -> {
            CircularProgressIndicator(
                modifier = modifier.wrapContentSize(),
            )
        }
        items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading -> {
            NotificationEmpty(
                modifier = modifier.verticalScroll(state = rememberScrollState()),
            )
        }
        items.itemCount == 0 && items.loadState.refresh is LoadState.Error -> {
            val refreshLoadState = items.loadState.refresh
            // Repeats the branch test so the value smart-casts to LoadState.Error; it always holds
            // here.
            if (refreshLoadState is LoadState.Error) {
                // false marks a failed first load with no rows to show; the list branch passes
                // true instead.
                LaunchedEffect(refreshLoadState) {
                    onError(refreshLoadState, false)
                }
                GaroonErrorContent(
                    errorMessage = refreshLoadState.error.toGaroonUiError()
                        .errorMessage(LocalContext.current),
                    modifier = modifier.verticalScroll(
                        state = rememberScrollState(),
                    ),
                )
            }
        }

        else -> {
            // If both ends failed, only the prepend error is reported.
            val appendLoadState =
                items.loadState.prepend as? LoadState.Error
                    ?: items.loadState.append as? LoadState.Error
            // Keyed on the error instance, so onError runs once per new error object and does
            // nothing while the value is null.
            LaunchedEffect(appendLoadState) {
                appendLoadState?.let {
                    onError(it, true)
                }
            }
            LazyColumn(
                modifier = modifier,
            ) {
                items(items.itemCount) {
                    // A null entry, such as a placeholder, falls back to the empty item so the row
                    // count stays equal to itemCount.
                    val item = items[it] ?: UiNotificationItem.Empty
                    NotificationItem(
                        item,
                        modifier = Modifier.fillMaxWidth(),
                        onNotificationClick = onNotificationClick,
                        onReadUnreadClick = onReadUnreadClick,
                        onFileClick = onFileClick,
                    )
                    GaroonHorizontalDivider(
                        color = MaterialTheme.extendColors.neutral6,
                    )
                }
                // The footer spinner is added after the rows, and only while the next page is
                // loading.
                if (items.loadState.append is LoadState.Loading) {
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = MaterialTheme.colorScheme.background,
                                )
                                .padding(vertical = 16.dp),
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(
                                    Alignment.Center,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
