package com.cybozu.garoon.mobile.core.network.schedule

/**
 * One page of sharedWith members. total and hasNext are passed to ScheduleEventWatchers unchanged.
 */
data class ScheduleEventSharedWithListResponse(
    val sharedWith: List<Member>,
    val total: Int,
    val hasNext: Boolean,
) {
    data class Member(
        val type: String,
        val id: String,
        val name: String,
        val primaryGroupName: String?,
        val avatarUrl: String?,
        val isInvalidUser: Boolean?,
        val isNotUsingApp: Boolean?,
    )
}
