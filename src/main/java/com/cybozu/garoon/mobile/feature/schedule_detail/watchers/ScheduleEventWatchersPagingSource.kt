/*
 * Pages through one schedule event's watchers for Paging, keyed by item offset. Each load fetches
 * loadSize members from the repository at that offset and reports the total via onTotalLoaded. It
 * then calls onLoaded afterwards, whether the load succeeded, failed or was cancelled. Only
 * forward pages are built.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

class ScheduleEventWatchersPagingSource @AssistedInject constructor(
    @Assisted private val eventId: ScheduleEventId,
    @Assisted private val onLoaded: () -> Unit,
    @Assisted private val onTotalLoaded: (Int) -> Unit,
    private val scheduleEventsRepository: ScheduleEventsRepository
) : PagingSource<Int, ScheduleEventMember>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ScheduleEventMember> = try {
        // The key is an item offset, not a page index.
        val nextPageNumber: Int = params.key ?: 0
        val watchersResult = scheduleEventsRepository.fetchWatchers(
            eventId = eventId,
            offset = nextPageNumber,
            limit = params.loadSize
        )
        onTotalLoaded(watchersResult.total)

        // The next offset adds loadSize, e.g. 0 + 20 = 20; it is null, ending paging, when hasNext
        // is false or the list is empty.
        LoadResult.Page(
            data = watchersResult.watchers,
            prevKey = null, // 逆向きのページングは現状対応していない
            nextKey = watchersResult.takeIf { it.hasNext && it.watchers.isNotEmpty() }
                ?.let { nextPageNumber + params.loadSize }
        )
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates rather than becoming an Error page.
        throw e
    } catch (e: Exception) {
        LoadResult.Error(e)
    } finally {
        onLoaded()
    }

    /**
     * Null makes a refresh restart from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ScheduleEventMember>): Int? {
        return null
    }
}
