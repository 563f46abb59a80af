package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Holds events and hasNext as received. toScheduleEvents converts only events.
 */
data class ScheduleEventsResponse(
    val events: List<EventResponse>,
    val hasNext: Boolean,
)
