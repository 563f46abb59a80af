/*
 * Builds a paged stream of one event's comments, ten per page, with paging sources supplied by
 * CommentPagingSourceProvider.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.coroutines.flow.Flow

internal fun ScheduleEventDetailViewModel.commentsFlow(id: ScheduleEventId): Flow<PagingData<ScheduleEventComment>> {
    // Each call creates a separate Pager with its own paging state.
    return Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = CommentPagingSourceProvider(this, id)
    ).flow
}
