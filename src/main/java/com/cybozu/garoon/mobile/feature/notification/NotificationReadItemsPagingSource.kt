/*
 * Loads pages of read notifications from the repository, filtered by the recipient flag and the
 * application code, and uses the time and item id of the last item as the key for the next page.
 * Each successful load also stores the unread-to-me count in the temporary status repository. The
 * onLoaded callback runs after every load attempt, whether it succeeds or fails. Paging only moves
 * forward.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Paging source of notification read items.
 * It uses the last fetched time and item id as the pagination key.
 */
class NotificationReadItemsPagingSource @AssistedInject constructor(
    private val notificationRepository: NotificationRepository,
    private val notificationTemporaryStatusRepository: NotificationTemporaryStatusRepository,
    @Assisted private val isToMe: Boolean,
    @Assisted private val applicationCode: NotificationApplicationCode,
    @Assisted private val onLoaded: () -> Unit = {},
) : PagingSource<NotificationReadItemsPagingSource.Key, NotificationItem>() {
    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, NotificationItem> =
        try {
            // With no key, which is the first page, lastTime is passed as null. Later pages pass
            // the values that came back with the previous page.
            val result = notificationRepository.getReadItems(
                isToMe = isToMe,
                limit = params.loadSize,
                lastTime = params.key?.lastTime,
                lastItemId = params.key?.lastItemId.orEmpty(),
                notificationApplicationCode = applicationCode,
            )
            // This runs on every successful page, so the stored count follows the most recent
            // response.
            notificationTemporaryStatusRepository.setUnreadToMeCount(result.unreadToMeCount)
            LoadResult.Page(
                data = result.items,
                prevKey = null,
                nextKey = (result.lastTime to result.lastItemId)
                    .takeIf { (lastTime, lastItemId) -> lastTime != null && lastItemId != null }
                    ?.let { (lastTime, lastItemId) ->
                        Key(lastTime!!, lastItemId!!)
                    },
            )
        } catch (e: Exception) {
            // A failure in either repository call becomes a LoadResult.Error. The finally block
            // still calls onLoaded.
            LoadResult.Error(e)
        } finally {
            onLoaded()
        }

    // Returning null makes a refresh reload from the first page instead of from the current scroll
    // position.
    override fun getRefreshKey(state: PagingState<Key, NotificationItem>): Key? = null

    data class Key(
        val lastTime: Int,
        val lastItemId: String,
    )
}
