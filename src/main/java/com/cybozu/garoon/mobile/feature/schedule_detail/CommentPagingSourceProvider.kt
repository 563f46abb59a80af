/*
 * Serves as a factory function that builds a new comment paging source for one event each time it
 * is invoked.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.paging.PagingSource
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

/**
 * Provides a paging source for comments of a schedule event.
 */
internal class CommentPagingSourceProvider(
    private val viewModel: ScheduleEventDetailViewModel,
    private val eventId: ScheduleEventId
) : () -> PagingSource<ScheduleEventCommentId, ScheduleEventComment> {
    override fun invoke(): PagingSource<ScheduleEventCommentId, ScheduleEventComment> {
        val pagingSource = viewModel.scheduleEventCommentPagingSourceFactory
            .create(eventId) {
                // Resets the shared comments-refreshing state to null whenever the paging source
                // runs this callback.
                viewModel._commentsRefreshing.value = null
            }
        // Keeps the newest source in the view model, so each call replaces the one stored before.
        viewModel.commentPagingSource = pagingSource
        return pagingSource
    }
}
