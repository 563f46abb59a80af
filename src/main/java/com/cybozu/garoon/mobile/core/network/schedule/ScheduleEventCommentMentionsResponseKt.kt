@file:JvmName("ScheduleEventCommentMentionsResponseKt")

package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

fun ScheduleEventCommentMentionsResponse.toMentionTargets(): List<MentionTarget> {
    // Unknown types are skipped, so the result may be shorter or even empty.
    return mentions.mapNotNull { it.toMentionTarget() }
}
