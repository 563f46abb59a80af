package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.coroutines.flow.Flow

internal fun ScheduleEventDetailViewModel.commentDraftFlow(id: ScheduleEventId): Flow<AddCommentRequestBody?> {
    // Emitted values may be null; callers must handle that case.
    return commentDraftLocalDataSource.getDraft(id)
}
