/*
 * Converts a wrapped list of mention responses into mention targets, in list order.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

data class ScheduleEventCommentMentionsResponse(val mentions: List<ScheduleEventCommentMentionResponse>)

fun ScheduleEventCommentMentionsResponse.toMentionTargets(): List<MentionTarget> {
    /**
     * Entries of an unknown type map to null and are dropped, so the result may be shorter.
     */
    return mentions.mapNotNull { it.toMentionTarget() }
}
