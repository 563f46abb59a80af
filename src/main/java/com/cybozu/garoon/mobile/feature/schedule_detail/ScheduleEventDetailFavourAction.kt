/*
 * Favours one comment on the view model's event through the favour repository, with a request
 * token from the auth context repository.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId

internal class ScheduleEventDetailFavourAction(
    private val viewModel: ScheduleEventDetailViewModel,
    private val commentId: ScheduleEventCommentId,
) {
    /**
     * The repository's Favour result is returned unchanged, and exceptions are not caught here.
     */
    suspend operator fun invoke(): Favour = viewModel.favourRepository.favourScheduleEventComment(
        eventId = viewModel.eventId,
        commentId = commentId,
        requestToken = viewModel.authContextRepository.getRequestToken(),
    )
}
