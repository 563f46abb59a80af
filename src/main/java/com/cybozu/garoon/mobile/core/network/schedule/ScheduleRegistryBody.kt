/*
 * Converts the domain ScheduleRegistry variants into the request body for registering a schedule
 * event. The internal toScheduleRegistryBody picks one private builder per variant, and every
 * builder fills the same flat ScheduleRegistryBody. Each builder sets its own eventType string and
 * leaves the fields that do not apply to it null or empty. Small helpers turn instants into
 * date-times with an offset, members into type/id pairs, facility items into id/value pairs, and
 * repeat rules into string forms. Each conversion is a one-shot mapping with no state shared
 * between calls.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.file.UploadedAttachments
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RegularScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryScheduleRegistry
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.offsetIn

/**
 * One flat shape serves every event type, and the builders below decide which fields carry data.
 * __REQUEST_TOKEN__ holds the token passed to the converter unchanged.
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
     * For regular and periodic events, dateTime is an ISO date-time with offset; for temporary
     * candidates it is the value's own toString. In both cases timeZone is the zone's toString.
     */
    data class DateTime(
        val dateTime: String,
        val timeZone: String
    )

    /**
     * Within this file, type is "USER", "ORGANIZATION" or "ROLE", and id is copied from the domain
     * member.
     */
    data class Member(
        val type: String,
        val id: String
    )

    data class EventFacility(
        val id: String
    )

    /**
     * Present only when the chosen event menu has a color; see toEventMenuColor.
     */
    data class EventMenuColor(
        val colorNumber: Int
    )

    data class EventCandidate(
        val start: DateTime,
        val end: DateTime
    )

    data class FacilityReservationItem(
        val id: String,
        val value: String
    )

    /**
     * Built only by toRepeatInfoBody. dayOfWeek uses codes such as "MON", dayOfMonth is a day
     * number or "EOM", and exclusiveDates is null rather than an empty list.
     */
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
         * Times are "HH:mm" strings. end is null whenever the domain repeat time has no end.
         */
        data class Time(
            val start: String,
            val end: String?
        )
    }
}

/**
 * The when has no else branch, so a new ScheduleRegistry subtype must get a case here. The
 * temporary and repeating builders do not take uploadedAttachments, so their bodies never carry
 * attachment data.
 */
internal fun ScheduleRegistry.toScheduleRegistryBody(
    requestToken: String,
    uploadedAttachments: UploadedAttachments?,
): ScheduleRegistryBody = when (this) {
    is RegularScheduleRegistry -> toScheduleRegistryBody(requestToken, uploadedAttachments)
    is PeriodicScheduleRegistry -> toScheduleRegistryBody(requestToken, uploadedAttachments)
    is TemporaryScheduleRegistry -> toScheduleRegistryBody(requestToken)
    is RepeatingScheduleRegistry -> toScheduleRegistryBody(requestToken)
}

/**
 * Only the regular variant forwards its own isAllDay and useAttendanceCheck. Its start and end are
 * both formatted with the registry's timeZone.
 */
private fun RegularScheduleRegistry.toScheduleRegistryBody(
    requestToken: String,
    uploadedAttachments: UploadedAttachments?,
): ScheduleRegistryBody = ScheduleRegistryBody(
    __REQUEST_TOKEN__ = requestToken,
    eventType = "REGULAR",
    isAllDay = isAllDay,
    eventMenu = eventMenu?.label,
    eventMenuColor = eventMenu.toEventMenuColor(),
    subject = subject,
    notes = notes,
    visibilityType = visibilityType(isPublic),
    useAttendanceCheck = useAttendanceCheck,
    start = start.toDateTime(timeZone),
    end = end.toDateTime(timeZone),
    attendees = attendees.map { it.toMember() },
    watchers = sharedWith.map { it.toMember() },
    temporaryEventCandidates = null,
    facilities = facilities.map { ScheduleRegistryBody.EventFacility(id = it.facilityId.value) },
    facilityUsingPurpose = this.facilityUsingPurpose,
    facilityReservationItems = facilityReservationItemInputs.toFacilityReservationItemsOrNull(),
    fileUploadToken = uploadedAttachments?.fileUploadToken,
    attachmentIds = uploadedAttachments?.attachmentIds,
    repeatInfo = null,
)

/**
 * Sends eventType "ALL_DAY" with isAllDay false and a fixed "PUBLIC" visibility. Watchers and
 * facilities are always empty, and the facility purpose and items are null.
 */
private fun PeriodicScheduleRegistry.toScheduleRegistryBody(
    requestToken: String,
    uploadedAttachments: UploadedAttachments?,
): ScheduleRegistryBody = ScheduleRegistryBody(
    __REQUEST_TOKEN__ = requestToken,
    eventType = "ALL_DAY",
    isAllDay = false,
    eventMenu = eventMenu?.label,
    eventMenuColor = eventMenu.toEventMenuColor(),
    subject = subject,
    notes = notes,
    visibilityType = "PUBLIC",
    useAttendanceCheck = null,
    start = start.toDateTime(timeZone),
    end = end.toDateTime(timeZone),
    attendees = attendees.map { it.toMember() },
    watchers = emptyList(),
    temporaryEventCandidates = null,
    facilities = emptyList(),
    facilityUsingPurpose = null,
    facilityReservationItems = null,
    fileUploadToken = uploadedAttachments?.fileUploadToken,
    attachmentIds = uploadedAttachments?.attachmentIds,
    repeatInfo = null,
)

/**
 * start and end stay null because the timing lives in temporaryEventCandidates. Each candidate is
 * tagged with the registry's timeZone, and its bounds are written with toString instead of the
 * offset format used by toDateTime.
 */
private fun TemporaryScheduleRegistry.toScheduleRegistryBody(requestToken: String): ScheduleRegistryBody = ScheduleRegistryBody(
    __REQUEST_TOKEN__ = requestToken,
    eventType = "TEMPORARY",
    isAllDay = false,
    eventMenu = eventMenu?.label,
    eventMenuColor = eventMenu.toEventMenuColor(),
    subject = subject,
    notes = notes,
    visibilityType = visibilityType(isPublic),
    useAttendanceCheck = null,
    start = null,
    end = null,
    attendees = attendees.map { it.toMember() },
    watchers = sharedWith.map { it.toMember() },
    temporaryEventCandidates = temporaryEventCandidates.map {
        ScheduleRegistryBody.EventCandidate(
            start = ScheduleRegistryBody.DateTime(dateTime = it.start.toString(), timeZone = this.timeZone.toString()),
            end = ScheduleRegistryBody.DateTime(dateTime = it.end.toString(), timeZone = this.timeZone.toString())
        )
    },
    facilities = facilities.map { ScheduleRegistryBody.EventFacility(id = it.facilityId.value) },
    facilityUsingPurpose = facilityUsingPurpose,
    facilityReservationItems = facilityReservationItemInputs.toFacilityReservationItemsOrNull(),
    fileUploadToken = null,
    attachmentIds = null,
    repeatInfo = null,
)

/**
 * Timing comes only from repeatInfo, which is built with the registry's timeZone. Facilities are
 * kept, but their purpose and reservation items are always null.
 */
private fun RepeatingScheduleRegistry.toScheduleRegistryBody(requestToken: String): ScheduleRegistryBody = ScheduleRegistryBody(
    __REQUEST_TOKEN__ = requestToken,
    eventType = "REPEATING",
    isAllDay = false,
    eventMenu = eventMenu?.label,
    eventMenuColor = eventMenu.toEventMenuColor(),
    subject = subject,
    notes = notes,
    visibilityType = visibilityType(isPublic),
    useAttendanceCheck = null,
    start = null,
    end = null,
    attendees = attendees.map { it.toMember() },
    watchers = sharedWith.map { it.toMember() },
    temporaryEventCandidates = null,
    facilities = facilities.map { ScheduleRegistryBody.EventFacility(id = it.facilityId.value) },
    facilityUsingPurpose = null,
    facilityReservationItems = null,
    fileUploadToken = null,
    attachmentIds = null,
    repeatInfo = repeatInfo.toRepeatInfoBody(timeZone),
)

/**
 * Maps true to "PUBLIC" and false to "PRIVATE"; the periodic builder bypasses this and always
 * sends "PUBLIC".
 */
private fun visibilityType(isPublic: Boolean): String = if (isPublic) "PUBLIC" else "PRIVATE"

/**
 * The offset is looked up for this particular instant, so zones with seasonal shifts get the
 * offset in force at that moment. For example, in a zone at +09:00 an instant at 00:00 UTC is
 * written with a 09:00 wall time and a +09:00 suffix.
 */
private fun Instant.toDateTime(timeZone: TimeZone): ScheduleRegistryBody.DateTime {
    val offset = offsetIn(timeZone)
    return ScheduleRegistryBody.DateTime(
        dateTime = format(DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET, offset),
        timeZone = timeZone.toString()
    )
}

/**
 * Returns null when there is no menu and also when the menu has no color. Only the color number is
 * copied.
 */
private fun ScheduleEventMenu?.toEventMenuColor(): ScheduleRegistryBody.EventMenuColor? = this?.eventMenuColor?.let {
    ScheduleRegistryBody.EventMenuColor(colorNumber = it.colorNumber)
}

/**
 * Covers attendees, which can only be users or organizations.
 */
private fun Attendee.toMember(): ScheduleRegistryBody.Member = when (this) {
    is Attendee.User -> ScheduleRegistryBody.Member(type = "USER", id = id)
    is Attendee.Organization -> ScheduleRegistryBody.Member(type = "ORGANIZATION", id = id)
}

/**
 * Watchers come from sharedWith and may also be roles, so this overload adds the "ROLE" case. The
 * user and organization cases give the same output as Attendee.toMember.
 */
private fun ScheduleMember.toMember(): ScheduleRegistryBody.Member = when (this) {
    is Attendee.User -> ScheduleRegistryBody.Member(type = "USER", id = id)
    is Attendee.Organization -> ScheduleRegistryBody.Member(type = "ORGANIZATION", id = id)
    is ScheduleMember.Role -> ScheduleRegistryBody.Member(type = "ROLE", id = id)
}

/**
 * An empty input list becomes null rather than an empty list, so "no items" is always sent as
 * null. Each item's id is unwrapped from its value wrapper.
 */
private fun List<FacilityReservationItemInput>.toFacilityReservationItemsOrNull(): List<ScheduleRegistryBody.FacilityReservationItem>? =
    this.takeIf { it.isNotEmpty() }
        ?.map {
            ScheduleRegistryBody.FacilityReservationItem(
                id = it.item.id.value,
                value = it.value,
            )
        }

/**
 * The zone comes from the caller, which passes the registry's timeZone. type is sent as the enum
 * constant's name, and the period bounds are sent as their toString.
 */
private fun RepeatInfo.toRepeatInfoBody(timeZone: TimeZone): ScheduleRegistryBody.RepeatInfo = ScheduleRegistryBody.RepeatInfo(
    type = type.name,
    period = ScheduleRegistryBody.RepeatInfo.Period(
        start = period.start.toString(),
        end = period.end.toString()
    ),
    timeZone = timeZone.toString(),
    time = time?.let {
        // Built only when the rule has a time, so rules without one send time as null.
        ScheduleRegistryBody.RepeatInfo.Time(
            start = it.start.toHHmm(),
            end = it.end?.toHHmm()
        )
    },
    isAllDay = isAllDay,
    isStartOnly = isStartOnly,
    dayOfWeek = dayOfWeek?.toApiValue(),
    dayOfMonth = dayOfMonth?.toApiValue(),
    exclusiveDates = exclusiveDates.takeIf { it.isNotEmpty() }?.map { it.toString() },
)

/**
 * Pads hour and minute to two digits and drops seconds. For example, 9:05:30 becomes "09:05".
 */
private fun kotlinx.datetime.LocalTime.toHHmm(): String = hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')

/**
 * Lists each day explicitly so the API receives three-letter codes rather than the enum names, for
 * example MONDAY becomes "MON".
 */
private fun DayOfWeek.toApiValue(): String = when (this) {
    DayOfWeek.SUNDAY -> "SUN"
    DayOfWeek.MONDAY -> "MON"
    DayOfWeek.TUESDAY -> "TUE"
    DayOfWeek.WEDNESDAY -> "WED"
    DayOfWeek.THURSDAY -> "THU"
    DayOfWeek.FRIDAY -> "FRI"
    DayOfWeek.SATURDAY -> "SAT"
}

/**
 * A fixed day is sent as its number, for example Day(15) becomes "15". The end of the month is
 * sent as the marker "EOM".
 */
private fun RepeatInfo.DayOfMonth.toApiValue(): String = when (this) {
    is RepeatInfo.DayOfMonth.Day -> value.toString()
    RepeatInfo.DayOfMonth.EndOfMonth -> "EOM"
}
