/*
 * Asks the view model's comment repository for the mention targets of one comment, found by the
 * view model's event id and that comment's id.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment

/**
 * Fetches mentions for a given schedule event comment.
 */
internal class CommentMentionsFetcher(
    private val viewModel: ScheduleEventDetailViewModel,
    private val comment: ScheduleEventComment
) {
    suspend operator fun invoke(): List<MentionTarget> {
        return viewModel.scheduleEventCommentRepository.getCommentMentions(
            eventId = viewModel.eventId,
            commentId = comment.id
        )
    }
}
