/*
 * Holds helpers for comment mentions: one turns a comment's creator into mention targets, and the
 * other checks whether a target may be mentioned by the logged-in user.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentCreator
import com.cybozu.garoon.mobile.core.model.search.Member

internal const val MENTION_SEARCH_DEBOUNCE_MILLIS = 170L
internal const val MENTION_SEARCH_LIMIT = 10

/**
 * Yields an empty list when the creator isn't mentionable; otherwise it yields one user target
 * with an empty code, no primary group name and a valid flag.
 */
internal fun ScheduleEventCommentCreator.toMentionTargets(): List<MentionTarget> {
    if (!isMentionable) return emptyList()
    return listOf(
        MentionTarget.OfMember(
            member = Member.User(
                id = id,
                code = "",
                name = name,
                avatarUrl = avatarUrl,
                primaryGroupName = null,
                isInvalidUser = false,
            ),
        ),
    )
}

internal fun MentionTarget.canMention(loginUserId: UserId): Boolean {
    return when (this) {
        is MentionTarget.OfMember -> {
            // A deleted member target is never mentionable; a user must also be valid and differ
            // from loginUserId, so the login user can't mention themself.
            !isDeleted && when (val member = member) {
                is Member.User -> !member.isInvalidUser && member.id != loginUserId
                else -> true
            }
        }

        else -> true
    }
}
