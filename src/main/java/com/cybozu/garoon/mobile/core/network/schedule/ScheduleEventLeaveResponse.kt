package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Both flags decide whether eventId reaches the caller.
 */
data class ScheduleEventLeaveResponse(
    val eventId: Int,
    val isPublic: Boolean,
    val hasReadPermission: Boolean,
)
