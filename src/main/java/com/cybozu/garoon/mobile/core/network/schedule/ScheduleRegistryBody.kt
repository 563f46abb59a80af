package com.cybozu.garoon.mobile.core.network.schedule

/**
 * The suppression is kept because each constructor parameter is one field of this body, so the
 * count cannot shrink without changing its shape.
 */
@Suppress("LongParameterList")
data class ScheduleRegistryBody(
    val __REQUEST_TOKEN__: String,
    val eventType: String,
    val isAllDay: Boolean,
    val eventMenu: String?,
    val eventMenuColor: EventMenuColor?,
    val subject: String,
    val notes: String,
    val visibilityType: String,
    val useAttendanceCheck: Boolean?,
    val start: DateTime?,
    val end: DateTime?,
    val attendees: List<Member>,
    val watchers: List<Member>,
    val temporaryEventCandidates: List<EventCandidate>?,
    val facilities: List<EventFacility>,
    val facilityUsingPurpose: String?,
    val facilityReservationItems: List<FacilityReservationItem>?,
    val fileUploadToken: String?,
    val attachmentIds: List<String>?,
    val repeatInfo: RepeatInfo?
) {
    /**
     * Both values stay plain strings, unparsed and unchecked here.
     */
    data class DateTime(
        val dateTime: String,
        val timeZone: String
    )

    data class Member(
        val type: String,
        val id: String
    )

    data class EventFacility(
        val id: String
    )

    data class EventMenuColor(
        val colorNumber: Int
    )

    /**
     * Unlike the body's own nullable start and end, a candidate always carries both values.
     */
    data class EventCandidate(
        val start: DateTime,
        val end: DateTime
    )

    data class FacilityReservationItem(
        val id: String,
        val value: String
    )

    data class RepeatInfo(
        val type: String,
        val period: Period,
        val timeZone: String,
        val time: Time?,
        val isAllDay: Boolean,
        val isStartOnly: Boolean,
        val dayOfWeek: String?,
        val dayOfMonth: String?,
        val exclusiveDates: List<String>?
    ) {
        data class Period(
            val start: String,
            val end: String
        )

        /**
         * Only end may be null; start is always required.
         */
        data class Time(
            val start: String,
            val end: String?
        )
    }
}
