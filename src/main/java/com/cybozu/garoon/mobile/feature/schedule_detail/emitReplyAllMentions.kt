package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import kotlinx.coroutines.flow.update

/**
 * Caches the fetched mentions of [comment], then stores its creator and mentions,
 * filtered to mentionable targets and deduplicated, as the draft's selected mentions.
 */
internal fun ScheduleEventDetailViewModel.emitReplyAllMentions(
    comment: ScheduleEventComment,
    fetched: Pair<List<MentionTarget>, UserId>,
) {
    val (allTargets, loginUserId) = fetched
    // Only lists that needed the API are cached, and an existing entry is never overwritten.
    if (comment.hasMoreMentions && comment.id !in _allMentions.value) {
        _allMentions.update { it + (comment.id to AllMentionsState(allTargets, false)) }
    }
    // The creator comes first, so distinct(), which keeps first occurrences, leaves the creator's
    // targets leading the selection.
    val displaySource = comment.creator.toMentionTargets() + allTargets
    val displayMentions = displaySource
        .filter { it.canMention(loginUserId) }
        .distinct()
    commentDraftLocalDataSource.updateSelectedMentions(eventId, displayMentions)
}
