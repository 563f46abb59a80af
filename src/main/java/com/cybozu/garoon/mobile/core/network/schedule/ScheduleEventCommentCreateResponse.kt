/*
 * Holds one integer eventId, the only field in this create result.
 */
package com.cybozu.garoon.mobile.core.network.schedule

data class ScheduleEventCommentCreateResponse(
    val eventId: Int,
)
