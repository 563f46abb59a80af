package com.cybozu.garoon.mobile.core.network.schedule

/**
 * type decides which MentionTarget is built; id, code and name fill it.
 */
data class ScheduleEventCommentMentionResponse(
    val id: String,
    val type: String,
    val code: String,
    val name: String,
    val isDeleted: Boolean
)
