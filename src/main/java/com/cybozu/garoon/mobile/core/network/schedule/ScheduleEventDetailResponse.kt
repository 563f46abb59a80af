/*
 * Converts the schedule event detail payload, which keeps ids, times and enum values as strings,
 * into the domain ScheduleEventDetail. The response data classes only hold the raw shape.
 * toScheduleEventDetail reads it once and hands each nested part to a private extension that
 * builds the matching domain object. Some helpers turn bad input into null or drop it: time zones,
 * URLs, attachments, access rights and changed fields. Others throw, so a single bad value fails
 * the whole conversion: enum valueOf, Instant.parse, the repeat time zone, day-of-week codes and
 * day-of-month numbers.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.kintone.KintoneAppId
import com.cybozu.garoon.mobile.core.model.kintone.KintoneFieldCode
import com.cybozu.garoon.mobile.core.model.kintone.KintoneRecordId
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityApprovalStatus
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAccessRight
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventChangedField
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCompanyInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCreator
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetail
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetailType
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacilitySummary
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItem
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventKintoneItemId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventParticipation
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventRepeat
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventUpdater
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatcherSummary
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import java.net.MalformedURLException
import java.net.URL
import kotlin.time.Instant
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.IllegalTimeZoneException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

/**
 * Wire shape of one event detail. Times, counts and sizes stay strings here and are parsed only in
 * toScheduleEventDetail. The non-null members (subject, eventType, displayMode, canPostComment,
 * accessRights, isAttendee, changedFields) are expected in every payload.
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
    /**
     * colorCode is read later as a hexadecimal number. "FF0000" becomes 16711680, while a value
     * the hex parse rejects, such as one with a leading '#', becomes 0.
     */
    data class EventMenuColor(
        val colorNumber: Int,
        val colorCode: String,
    )

    /**
     * type picks the member kind: "ROLE", "ORGANIZATION", or anything else, including null, which
     * is treated as a user.
     */
    data class Member(
        val id: String,
        val name: String,
        val type: String?,
        val isConflict: Boolean?,
    )

    /**
     * dateTime must be text that Instant.parse accepts, or the conversion throws.
     */
    data class DateTime(
        val dateTime: String,
    )

    /**
     * Both start and end are required and are parsed as instants. A non-null facility makes the
     * event's facilities field null.
     */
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
     * The totals are copied as given and are not checked against the size of topAccepted.
     */
    data class AttendanceInfo(
        val topAccepted: List<Member>,
        val totalAccepted: Int,
        val totalDeclined: Int,
        val totalPending: Int,
    )

    /**
     * count is passed through as the watcher total next to the top list.
     */
    data class Watchers(
        val topWatchers: List<Member>,
        val count: Int,
    )

    /**
     * count is passed through as the facility total next to the top list.
     */
    data class Facilities(
        val topFacilities: List<Facility>,
        val count: Int,
    )

    /**
     * isApproved has three states: true means approved, false means pending, and null means no
     * approval is required.
     */
    data class Facility(
        val name: String,
        val isApproved: Boolean?,
    )

    /**
     * timeZone must be a valid zone id, because toScheduleEventRepeat calls TimeZone.of without
     * catching its failure. It also sets the zone for the period dates and the exclusive dates.
     */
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
         * Each bound is either a plain ISO date or an instant containing 'T'. toPeriodDate accepts
         * both.
         */
        data class Period(val start: String, val end: String)

        /**
         * Both parts are LocalTime strings. A missing end is kept as null.
         */
        data class Time(val start: String, val end: String?)

        /**
         * Only start is used, as the day of an exclusive date. end is ignored.
         */
        data class ExclusiveDateTime(val start: String, val end: String)
    }

    /**
     * Empty strings count the same as null, and a block with nothing left maps to no company info
     * at all.
     */
    data class CompanyInfo(
        val name: String?,
        val zipCode: String?,
        val address: String?,
        val route: String?,
        val routeTime: String?,
        val routeFare: String?,
        val phone: String?,
    )

    /**
     * url may be relative and is resolved against the base URL. size is parsed as a Long, or null
     * if it is not numeric.
     */
    data class Attachment(
        val name: String,
        val url: String,
        val contentType: String,
        val size: String,
    )

    /**
     * A linked record is built only when appId, recordId and fields are all present.
     */
    data class KintoneItem(
        val itemId: String,
        val itemName: String,
        val appId: String?,
        val recordId: String?,
        val fields: List<String>?,
    )
}

fun ScheduleEventDetailResponse.toScheduleEventDetail(
    baseUrl: URL?,
): ScheduleEventDetail {
    return ScheduleEventDetail(
        subject = subject,
        eventMenu = eventMenu?.takeIf { it.isNotBlank() }?.let { menu ->
            ScheduleEventMenu(
                label = menu,
                eventMenuColor = eventMenuColor?.let { color ->
                    ScheduleEventMenuColor(
                        colorNumber = color.colorNumber,
                        color = color.colorCode.toLongOrNull(16) ?: 0,
                    )
                },
            )
        },
        eventType = ScheduleEventDetailType.valueOf(eventType),
        notesHtml = notes.orEmpty(),
        start = start?.dateTime?.let { Instant.parse(it) },
        end = end?.dateTime?.let { Instant.parse(it) },
        startTimeZone = originalStartTimeZone?.toTimeZoneOrNull(),
        endTimeZone = originalEndTimeZone?.toTimeZoneOrNull(),
        isAllDay = isAllDay ?: repeatInfo?.isAllDay ?: false,
        temporaryEventCandidates = temporaryEventCandidates.orEmpty().map {
            it.toTemporaryEventCandidate()
        },
        isPrivate = displayMode == "PRIVATE",
        isShared = isShared == true,
        repeat = repeatInfo?.toScheduleEventRepeat(),
        companyInfo = companyInfo?.toScheduleEventCompanyInfo(),
        facilities = facilities
            ?.takeIf { temporaryEventCandidates.orEmpty().none { it.facility != null } } // 仮予約の施設は未対応。いったん非対応であることを表す null に倒す
            ?.let {
                // Top facilities are mapped one by one, and the total count is kept as sent.
                ScheduleEventFacilitySummary(
                    it.topFacilities.map { facility -> facility.toScheduleEventFacility() },
                    it.count,
                )
            },
        facilityUsingPurposeHtml = facilityUsingPurpose,
        participation = toScheduleEventParticipation(),
        watchers = watchers?.let {
            ScheduleEventWatcherSummary(
                top = it.topWatchers.map { it.toScheduleEventMember() },
                count = it.count,
            )
        },
        attachments = attachments?.mapNotNull { it.toAttachmentFile(baseUrl = baseUrl) }.orEmpty(),
        creator = creator?.let {
            ScheduleEventCreator(
                userId = UserId(it.id),
                name = it.name,
            )
        },
        createdAt = createdAt?.let { Instant.parse(it) },
        updater = updater?.let {
            ScheduleEventUpdater(
                userId = UserId(it.id),
                name = it.name,
            )
        },
        updatedAt = updatedAt?.let { Instant.parse(it) },
        isStarred = isStarred,
        favour = if (isLiked == null || likeCount == null) {
            null
        } else {
            Favour(isLiked, likeCount.toIntOrNull() ?: 0)
        },
        canPostComment = canPostComment,
        accessRights = accessRights.orEmpty().mapNotNull { it.toScheduleEventAccessRight() }.toSet(),
        isAttendee = isAttendee,
        kintoneItems = kintone.orEmpty().map { it.toScheduleEventKintoneItem() },
        onlineMeetingUrl = onlineMeetingUrl?.let {
            // A malformed meeting URL becomes null, so it does not fail the rest of the
            // conversion.
            try {
                URL(it)
            } catch (e: MalformedURLException) {
                null
            }
        },
        changedFields = changedFields.orEmpty().mapNotNull { it.toScheduleEventChangedField() }.toSet(),
    )
}

/**
 * Only IllegalTimeZoneException is caught. An unknown id gives null, which leaves the event's
 * start or end zone unset.
 */
private fun String.toTimeZoneOrNull(): TimeZone? =
    try {
        TimeZone.of(this)
    } catch (e: IllegalTimeZoneException) {
        null
    }

/**
 * Unknown right names return null, and the caller filters them out before building the set.
 */
private fun String.toScheduleEventAccessRight(): ScheduleEventAccessRight? {
    return when (this) {
        "add" -> ScheduleEventAccessRight.Add
        "read" -> ScheduleEventAccessRight.Read
        "modify" -> ScheduleEventAccessRight.Modify
        "delete" -> ScheduleEventAccessRight.Delete
        else -> null
    }
}

/**
 * Unknown field names return null and are dropped by the caller, so new server values are ignored
 * instead of failing.
 */
private fun String.toScheduleEventChangedField(): ScheduleEventChangedField? {
    return when (this) {
        "date_time" -> ScheduleEventChangedField.DATE_TIME
        "notes" -> ScheduleEventChangedField.NOTES
        "web_meeting" -> ScheduleEventChangedField.WEB_MEETING
        "repeats" -> ScheduleEventChangedField.REPEATS
        "shared_with" -> ScheduleEventChangedField.SHARED_WITH
        "facilities" -> ScheduleEventChangedField.FACILITIES
        "attachments" -> ScheduleEventChangedField.ATTACHMENTS
        "attendees" -> ScheduleEventChangedField.ATTENDEES
        "company_info" -> ScheduleEventChangedField.COMPANY_INFO
        "proposed_dates" -> ScheduleEventChangedField.PROPOSED_DATES
        else -> null
    }
}

/**
 * With attendance check on, only organizations are kept from the top attendees, and users come
 * from attendanceInfo.topAccepted instead. Otherwise every top attendee is kept and a missing
 * count becomes 0. An unknown myResponseStatus throws in valueOf.
 */
private fun ScheduleEventDetailResponse.toScheduleEventParticipation(): ScheduleEventParticipation {
    val topAttendees = attendees?.top.orEmpty().map { it.toScheduleEventMemberAttendee() }
    return if (useAttendanceCheck == true) {
        // 出欠確認を使っている場合
        ScheduleEventParticipation.AttendanceCheck(
            organizations = topAttendees.filterIsInstance<ScheduleEventMember.Organization>(),
            attendance = attendanceInfo?.toScheduleEventAttendanceInfo(),
            myResponseStatus = myResponseStatus?.let { AttendanceStatus.valueOf(it) },
            isConflict = isConflict == true,
        )
    } else {
        // 出欠確認を使ってない場合
        ScheduleEventParticipation.Summary(
            attendees = topAttendees,
            count = attendees?.count ?: 0,
        )
    }
}

/**
 * Accepted members always become users, whatever their type field says.
 */
private fun ScheduleEventDetailResponse.AttendanceInfo.toScheduleEventAttendanceInfo(): ScheduleEventAttendanceInfo {
    return ScheduleEventAttendanceInfo(
        topAccepted = topAccepted.map { it.toScheduleEventMemberUser() },
        totalAccepted = totalAccepted,
        totalDeclined = totalDeclined,
        totalPending = totalPending,
    )
}

/**
 * Only watchers go through this path, so only watchers can be roles. Attendees use
 * toScheduleEventMemberAttendee directly.
 */
private fun ScheduleEventDetailResponse.Member.toScheduleEventMember(): ScheduleEventMember {
    return if (type == "ROLE") {
        ScheduleEventMember.Role(
            roleId = RoleId(id),
            displayName = name,
        )
    } else {
        toScheduleEventMemberAttendee()
    }
}

private fun ScheduleEventDetailResponse.Member.toScheduleEventMemberAttendee(): ScheduleEventMember.Attendee {
    // Every type other than "ORGANIZATION", including null and "ROLE", falls through to a user.
    return if (type == "ORGANIZATION") {
        ScheduleEventMember.Organization(
            organizationId = OrganizationId(id),
            displayName = name,
        )
    } else {
        toScheduleEventMemberUser()
    }
}

/**
 * The detail gives only id, name and the conflict flag, so the group, avatar, user flags and
 * message are left unset.
 */
private fun ScheduleEventDetailResponse.Member.toScheduleEventMemberUser(): ScheduleEventMember.User {
    return ScheduleEventMember.User(
        userId = UserId(id),
        displayName = name,
        primaryGroupName = null,
        avatarUrl = null,
        isInvalidUser = false,
        isNotUsingApp = false,
        isConflict = isConflict == true,
        attendanceMessage = null,
    )
}

/**
 * Returns null when baseUrl is null or resolveOrNull yields null, and mapNotNull in the caller
 * drops it. With no base URL, every attachment is dropped.
 */
private fun ScheduleEventDetailResponse.Attachment.toAttachmentFile(baseUrl: URL?): AttachmentFile? {
    return baseUrl?.resolveOrNull(url)?.let { AttachmentFile(name, it, contentType, size.toLongOrNull()) }
}

/**
 * Instant.parse throws on a malformed candidate time, which fails the whole detail conversion.
 */
private fun ScheduleEventDetailResponse.TemporaryEventCandidate.toTemporaryEventCandidate(): TemporaryEvent.TemporaryEventCandidate {
    return TemporaryEvent.TemporaryEventCandidate(
        id = id,
        start = Instant.parse(start.dateTime),
        end = Instant.parse(end.dateTime),
        // A candidate names only the facility's id, code and name.
        facility = facility?.let {
            // Fields the candidate lacks get neutral values: empty notes, no group, no purpose
            // required, and unknown repeat availability.
            Facility(
                facilityId = FacilityId(it.id),
                name = it.name,
                code = it.code,
                notes = "",
                facilityGroup = null,
                needFacilityUsingPurpose = false,
                availableForRepeating = null,
            )
        },
    )
}

/**
 * Route and company info collapse separately. If route, routeTime and routeFare are all empty,
 * route is null. If every field ends up null, the function returns null. For example, name "" with
 * everything else null yields null.
 */
private fun ScheduleEventDetailResponse.CompanyInfo.toScheduleEventCompanyInfo(): ScheduleEventCompanyInfo? {
    val route = ScheduleEventCompanyInfo.Route(
        name = route.presence,
        time = routeTime.presence,
        fare = routeFare.presence,
    )
    val companyInfo = ScheduleEventCompanyInfo(
        name = name.presence,
        zipCode = zipCode.presence,
        address = address.presence,
        route = if (route.name == null && route.time == null && route.fare == null) null else route,
        phone = phone.presence,
    )
    return if (companyInfo.name == null && companyInfo.zipCode == null && companyInfo.address == null && companyInfo.route == null && companyInfo.phone == null) {
        null
    } else {
        companyInfo
    }
}

/**
 * Only null and the empty string become null. Whitespace such as " " is kept as a value.
 */
private val String?.presence: String?
    get() = this?.takeIf { it.isNotEmpty() }

private fun ScheduleEventDetailResponse.Facility.toScheduleEventFacility(): ScheduleEventFacility {
    // Maps the three-state isApproved flag one-to-one onto the approval statuses.
    return ScheduleEventFacility(
        name = name,
        approvalStatus = when (isApproved) {
            true -> FacilityApprovalStatus.APPROVED
            false -> FacilityApprovalStatus.PENDING
            null -> FacilityApprovalStatus.NOT_REQUIRED
        },
    )
}

/**
 * TimeZone.of throws for an invalid zone id here, unlike toTimeZoneOrNull. The same zone converts
 * period bounds and exclusive dates, so an instant near midnight can fall on a different local day
 * than in UTC.
 */
private fun ScheduleEventDetailResponse.RepeatInfo.toScheduleEventRepeat(): ScheduleEventRepeat {
    val zone = TimeZone.of(timeZone)
    return ScheduleEventRepeat(
        info = RepeatInfo(
            type = RepeatInfo.RepeatType.valueOf(type),
            period = RepeatInfo.Period(
                start = period.start.toPeriodDate(timeZone = zone),
                end = period.end.toPeriodDate(timeZone = zone),
            ),
            time = time?.let {
                RepeatInfo.Time(
                    start = LocalTime.parse(it.start),
                    end = it.end?.let { LocalTime.parse(it) },
                )
            },
            isAllDay = isAllDay,
            isStartOnly = isStartOnly,
            dayOfWeek = dayOfWeek?.toDayOfWeek(),
            dayOfMonth = dayOfMonth?.toDayOfMonth(),
            exclusiveDates = exclusiveDateTimes
                .orEmpty()
                .map { Instant.parse(it.start).toLocalDate(zone) },
        ),
        timeZone = zone,
        isExpired = isExpired,
    )
}

/**
 * A 'T' marks a full instant, which is converted to its local date in the repeat zone. Without
 * one, the text must be a plain ISO date, or LocalDate.parse throws.
 */
private fun String.toPeriodDate(timeZone: TimeZone): LocalDate =
    if ('T' in this) {
        Instant.parse(this).toLocalDate(timeZone)
    } else {
        LocalDate.parse(this)
    }

/**
 * Accepts only these seven uppercase three-letter codes. Anything else throws
 * IllegalStateException through error(), failing the repeat conversion.
 */
private fun String.toDayOfWeek(): DayOfWeek =
    when (this) {
        "SUN" -> DayOfWeek.SUNDAY
        "MON" -> DayOfWeek.MONDAY
        "TUE" -> DayOfWeek.TUESDAY
        "WED" -> DayOfWeek.WEDNESDAY
        "THU" -> DayOfWeek.THURSDAY
        "FRI" -> DayOfWeek.FRIDAY
        "SAT" -> DayOfWeek.SATURDAY
        else -> error("知らない曜日: $this")
    }

/**
 * "EOM" means the last day of the month. Any other text must be an integer, so "15" gives Day(15),
 * while non-numeric text throws NumberFormatException.
 */
private fun String.toDayOfMonth(): RepeatInfo.DayOfMonth =
    when (this) {
        "EOM" -> RepeatInfo.DayOfMonth.EndOfMonth
        else -> RepeatInfo.DayOfMonth.Day(value = toInt())
    }

/**
 * The item is always kept. Its record is null unless appId, recordId and fields are all non-null,
 * so a partly filled link is dropped entirely.
 */
private fun ScheduleEventDetailResponse.KintoneItem.toScheduleEventKintoneItem(): ScheduleEventKintoneItem {
    return ScheduleEventKintoneItem(
        id = ScheduleEventKintoneItemId(itemId),
        name = itemName,
        record = if (appId != null && recordId != null && fields != null) {
            ScheduleEventKintoneItem.LinkedRecord(
                appId = KintoneAppId(appId),
                recordId = KintoneRecordId(recordId),
                fieldCodes = fields.map { KintoneFieldCode(it) },
            )
        } else {
            null
        },
    )
}
