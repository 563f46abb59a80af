package com.cybozu.garoon.mobile.core.network.schedule

/**
 * toMentionTargets keeps this list's order but drops entries of unknown type.
 */
data class ScheduleEventCommentMentionsResponse(val mentions: List<ScheduleEventCommentMentionResponse>)
