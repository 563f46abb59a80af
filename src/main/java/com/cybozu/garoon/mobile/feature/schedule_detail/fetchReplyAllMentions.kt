package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment

/**
 * Returns the full mention list of [comment] together with the logged-in user's id.
 *
 * Uses the already-fetched list when available, fetches the full list from the
 * API when the comment has more mentions than were returned in the initial fetch, or
 * returns the initial list directly when the comment has no more mentions.
 */
internal suspend fun ScheduleEventDetailViewModel.fetchReplyAllMentions(
    comment: ScheduleEventComment,
): Pair<List<MentionTarget>, UserId> {
    // A cached list takes priority over both the API and the comment's own list.
    val targets = _allMentions.value[comment.id]?.mentions
        ?: if (comment.hasMoreMentions) {
            // Only this branch calls the API; other comments reuse the mentions already on them.
            scheduleEventCommentRepository.getCommentMentions(eventId, comment.id)
        } else {
            comment.mentions
        }
    val userId = loginUserId()
    return targets to userId
}
