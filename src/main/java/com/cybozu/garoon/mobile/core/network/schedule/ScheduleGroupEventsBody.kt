/*
 * Holds the request body for getGroupEvents, which carries a token, a required time range,
 * optional group, target and event filters, and the event fields to return.
 */
package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Only __REQUEST_TOKEN__, rangeStart and rangeEnd have no defaults. The filters and
 * maxEventsPerTarget default to null.
 */
data class ScheduleGroupEventsBody(
    val __REQUEST_TOKEN__: String,
    val groupQuery: GroupQuery? = null,
    val targetQuery: List<TargetQuery>? = null,
    val eventQuery: EventQuery? = null,
    val rangeStart: String,
    val rangeEnd: String,
    val eventFields: String = listOf(
        "id",
        "eventMenu",
        "eventMenuColor",
        "subject",
        "notes",
        "eventType",
        "isAllDay",
        "start",
        "end",
        "facilities",
        "visibilityType",
        "temporaryEventCandidates",
        "attendees",
        "watchers",
    ).joinToString(separator = ","),
    val maxEventsPerTarget: Int? = null,
) {
    /**
     * GroupQuery and EventQuery have the same shape: an id with an optional limit and offset for
     * paging.
     */
    data class GroupQuery(
        val id: String,
        val limit: Int? = null,
        val offset: Int? = null
    )

    data class TargetQuery(
        val id: String,
        val type: String,
    )

    data class EventQuery(
        val id: String,
        val limit: Int? = null,
        val offset: Int? = null
    )
}
