package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Own and shared events from one fetch, plus the restriction flag.
 */
data class MyEventsResponse(
    val events: List<EventResponse>,
    val sharedEvents: List<EventResponse>,
    val isSharedEventsRestricted: Boolean,
)
