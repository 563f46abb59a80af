package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.coroutines.flow.Flow

internal fun ScheduleEventDetailViewModel.commentDraftFlow(id: ScheduleEventId): Flow<ScheduleEventCommentDraft> {
    // An event without a draft emits an empty draft.
    return commentDraftLocalDataSource.getDraft(id)
}
