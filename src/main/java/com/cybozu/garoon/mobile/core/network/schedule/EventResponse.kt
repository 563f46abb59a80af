package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Nullable fields may be absent; callers handle null lists separately from empty ones.
 */
data class EventResponse(
    val id: Int,
    val start: Start,
    val end: End?,
    val subject: String,
    val notes: String?,
    val eventMenu: String?,
    val eventMenuColor: EventMenuColor?,
    val eventType: String,
    val facilities: List<Facility>?,
    val isAllDay: Boolean,
    val visibilityType: String?,
    val temporaryEventCandidates: List<TemporaryEventCandidate>?,
    val attendees: List<Attendee>?,
    val watchers: List<Watcher>?
) {
    /**
     * dateTime stays a raw string paired with its timeZone, so callers must parse both together.
     */
    data class Start(val dateTime: String, val timeZone: String)
    data class End(val dateTime: String, val timeZone: String)
    data class EventMenuColor(val colorNumber: Int, val colorCode: String)
    data class Facility(val code: String, val id: String, val name: String)
    /**
     * Unlike the event's own end, a candidate's end is non-null, and each candidate may name one
     * facility.
     */
    data class TemporaryEventCandidate(val id: Int, val start: Start, val end: End, val facility: Facility?)
    data class Attendee(
        val id: String,
        val code: String,
        val name: String,
        val type: String,
        val attendanceResponse: AttendanceResponse?
    ) {
        data class AttendanceResponse(val status: String)
    }

    data class Watcher(val id: String, val type: String)
}
