package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Most fields are nullable, so absent values stay null; only subject, eventType, displayMode,
 * canPostComment, accessRights, isAttendee and changedFields must always be present. Times,
 * likeCount and sizes are kept as strings and never parsed here.
 */
data class ScheduleEventDetailResponse(
    val subject: String,
    val notes: String?,
    val eventType: String,
    val eventMenu: String?,
    val eventMenuColor: EventMenuColor?,
    val creator: Member?,
    val updater: Member?,
    val createdAt: String?,
    val updatedAt: String?,
    val start: DateTime?,
    val end: DateTime?,
    val originalStartTimeZone: String?,
    val originalEndTimeZone: String?,
    val isAllDay: Boolean?,
    val temporaryEventCandidates: List<TemporaryEventCandidate>?,
    val useAttendanceCheck: Boolean?,
    val attendees: ScheduleEventAttendeesResponse?,
    val attendanceInfo: AttendanceInfo?,
    val myResponseStatus: String?,
    val isConflict: Boolean?,
    val watchers: Watchers?,
    val facilities: Facilities?,
    val facilityUsingPurpose: String?,
    val displayMode: String,
    val isShared: Boolean?,
    val repeatInfo: RepeatInfo?,
    val companyInfo: CompanyInfo?,
    val attachments: List<Attachment>?,
    val isStarred: Boolean?,
    val isLiked: Boolean?,
    val likeCount: String?,
    val canPostComment: Boolean,
    val accessRights: List<String>,
    val isAttendee: Boolean,
    val kintone: List<KintoneItem>?,
    val onlineMeetingUrl: String?,
    val changedFields: List<String>,
) {
    data class EventMenuColor(
        val colorNumber: Int,
        val colorCode: String,
    )

    data class Member(
        val id: String,
        val name: String,
        val type: String?,
        val isConflict: Boolean?,
    )

    data class DateTime(
        val dateTime: String,
    )

    data class TemporaryEventCandidate(
        val id: Int,
        val start: DateTime,
        val end: DateTime,
        val facility: CandidateFacility?,
    ) {
        data class CandidateFacility(
            val id: String,
            val code: String,
            val name: String,
        )
    }

    /**
     * The totals are separate counts; nothing here ties them to topAccepted.size, so do not derive
     * one from the other.
     */
    data class AttendanceInfo(
        val topAccepted: List<Member>,
        val totalAccepted: Int,
        val totalDeclined: Int,
        val totalPending: Int,
    )

    /**
     * count is independent of topWatchers.size and may differ from it.
     */
    data class Watchers(
        val topWatchers: List<Member>,
        val count: Int,
    )

    /**
     * count is independent of topFacilities.size and may differ from it.
     */
    data class Facilities(
        val topFacilities: List<Facility>,
        val count: Int,
    )

    data class Facility(
        val name: String,
        val isApproved: Boolean?,
    )

    data class RepeatInfo(
        val type: String,
        val period: Period,
        val time: Time?,
        val timeZone: String,
        val isAllDay: Boolean,
        val isStartOnly: Boolean,
        val dayOfWeek: String?,
        val dayOfMonth: String?,
        val isExpired: Boolean,
        val exclusiveDateTimes: List<ExclusiveDateTime>?,
    ) {
        /**
         * Both bounds are required strings, unlike Time.
         */
        data class Period(val start: String, val end: String)

        /**
         * start is required, but end may be null.
         */
        data class Time(val start: String, val end: String?)

        data class ExclusiveDateTime(val start: String, val end: String)
    }

    data class CompanyInfo(
        val name: String?,
        val zipCode: String?,
        val address: String?,
        val route: String?,
        val routeTime: String?,
        val routeFare: String?,
        val phone: String?,
    )

    data class Attachment(
        val name: String,
        val url: String,
        val contentType: String,
        val size: String,
    )

    data class KintoneItem(
        val itemId: String,
        val itemName: String,
        val appId: String?,
        val recordId: String?,
        val fields: List<String>?,
    )
}
