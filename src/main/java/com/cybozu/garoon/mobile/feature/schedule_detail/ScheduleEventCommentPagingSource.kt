/*
 * Loads one schedule event's comments for Paging 3, moving forward only and using the repository's
 * cursor as the page key. Each load asks for params.loadSize comments after params.key. It turns
 * the response into a page, or any exception into an error result, and then calls onLoaded either
 * way.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException

class ScheduleEventCommentPagingSource @AssistedInject constructor(
    @Assisted val eventId: ScheduleEventId,
    @Assisted private val onLoaded: () -> Unit,
    private val scheduleEventCommentRepository: ScheduleEventCommentRepository,
) : PagingSource<ScheduleEventCommentId, ScheduleEventComment>() {

    /**
     * Returning null makes every refresh start again from the first page, with a null cursor,
     * instead of near the last viewed position.
     */
    override fun getRefreshKey(
        state: PagingState<ScheduleEventCommentId, ScheduleEventComment>,
    ): ScheduleEventCommentId? = null

    override suspend fun load(
        params: LoadParams<ScheduleEventCommentId>,
    ): LoadResult<ScheduleEventCommentId, ScheduleEventComment> {
        // Kotlin's CancellationException is an alias of this Java class, so coroutine cancellation
        // is rethrown here and onLoaded is skipped.
        val loadResult: LoadResult<ScheduleEventCommentId, ScheduleEventComment> = try {
            val result = scheduleEventCommentRepository.getComments(
                eventId = eventId,
                cursor = params.key,
                limit = params.loadSize,
            )
            LoadResult.Page(
                data = result.comments,
                prevKey = null,
                nextKey = result.cursor.takeIf { result.hasNext },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
        // Runs after both successful pages and error results.
        onLoaded()
        return loadResult
    }
}
