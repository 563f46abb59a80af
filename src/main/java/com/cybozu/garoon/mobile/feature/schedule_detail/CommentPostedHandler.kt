/*
 * Handles a successful comment post: it ends the sending state, clears the saved draft, reloads
 * the screen and then emits the posted signal.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles posted comment.
 */
internal class CommentPostedHandler(
    private val viewModel: ScheduleEventDetailViewModel
) : FlowCollector<ScheduleEventId> {
    override suspend fun emit(value: ScheduleEventId) {
        viewModel._isSendingComment.value = false
        viewModel.commentDraftLocalDataSource.clearDraft(viewModel.eventId)
        // A different id clears comment favours and switches the screen to that event and fetches
        // it; the same id only reloads comments.
        if (value != viewModel.eventId) {
            viewModel._updatedCommentFavours.value = emptyMap()
            viewModel.currentEventId.value = value
            viewModel.fetch(false, false)
        } else {
            viewModel.refreshComments()
        }
        viewModel._commentPosted.emit(Unit)
    }
}
