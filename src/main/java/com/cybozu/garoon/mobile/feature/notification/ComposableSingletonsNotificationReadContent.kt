/*
 * Three previews feed NotificationReadContent a one-shot Flow of PagingData, showing it with
 * items, while loading and on error. A spinner lambda is also provided for the item at the end of
 * a paged list. Each preview wraps static PagingData in flowOf. The loading and error previews
 * pass an empty list plus explicit LoadStates, so the content receives those states instead of
 * NotLoading. For the spinner, fillMaxWidth and 22 dp vertical padding make the row 24 + 2 × 22 =
 * 68 dp tall. wrapContentSize then centers the 24 dp indicator, drawn with a 2 dp stroke, inside
 * that row.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import kotlinx.coroutines.flow.flowOf

/**
 * Three fake items, each with isRead = true, passed as a single static page.
 */
@Composable
@ComposablePreview
internal fun NotificationReadContentSamplePreview() {
    GaroonMobileTheme {
        Surface {
            val pagingData = flowOf(
                PagingData.from(
                    listOf(
                        createFakeUiNotificationItem(
                            isRead = true,
                        ),
                        createFakeUiNotificationItem(
                            isRead = true,
                        ),
                        createFakeUiNotificationItem(
                            isRead = true,
                        ),
                    ),
                ),
            )
            // fillMaxSize gives the content the whole preview surface.
            NotificationReadContent(
                readItems = pagingData,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
@ComposablePreview
internal fun NotificationReadContentLoadingPreview() {
    GaroonMobileTheme {
        Surface {
            // The list is empty, and refresh, prepend and append are all set to Loading through
            // the LoadStates overload of PagingData.from.
            val pagingData = flowOf(
                PagingData.from(
                    emptyList<UiNotificationItem>(),
                    LoadStates(
                        refresh = LoadState.Loading,
                        prepend = LoadState.Loading,
                        append = LoadState.Loading,
                    ),
                ),
            )
            // Same call as the sample preview; only the paging data differs.
            NotificationReadContent(
                readItems = pagingData,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
@ComposablePreview
internal fun NotificationReadContentErrorPreview() {
    GaroonMobileTheme {
        Surface {
            // Each load type holds an Error that wraps its own Exception, with an empty list, so
            // no items appear alongside the error states.
            val pagingData = flowOf(
                PagingData.from(
                    emptyList<UiNotificationItem>(),
                    LoadStates(
                        refresh = LoadState.Error(Exception("Error")),
                        prepend = LoadState.Error(Exception("Error")),
                        append = LoadState.Error(Exception("Error")),
                    ),
                ),
            )
            // Same call as the other previews, so any difference in output comes from the Error
            // load states alone.
            NotificationReadContent(
                readItems = pagingData,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

// Progress indicator item shown while the next page is being appended
internal val pagingAppendProgressItem: @Composable LazyItemScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 22.dp)
            .wrapContentSize()
            .size(24.dp),
        strokeWidth = 2.dp,
    )
}
