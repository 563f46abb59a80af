/*
 * Deletes one comment, fixed at construction, from the view model's event through the comment
 * repository, with a request token from the auth context repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId

internal class ScheduleEventDetailDeleteCommentAction(
    private val viewModel: ScheduleEventDetailViewModel,
    private val commentId: ScheduleEventCommentId,
) {
    /**
     * Nothing is caught here, so a failed token lookup or deletion propagates to the caller.
     */
    suspend operator fun invoke() {
        viewModel.scheduleEventCommentRepository.deleteComment(
            requestToken = viewModel.authContextRepository.getRequestToken(),
            eventId = viewModel.eventId,
            commentId = commentId,
        )
    }
}
