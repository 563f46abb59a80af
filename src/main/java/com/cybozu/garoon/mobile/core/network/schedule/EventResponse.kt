/*
 * Converts a list of schedule event responses into the ScheduleEvents model. toScheduleEvents
 * turns each response into one of four model kinds and sorts them into three buckets by eventType
 * and the isAllDay flag. It then hands each bucket to its range helper. Time-assigned and all-day
 * events are split with splitByDay, kept when a piece starts inside the requested range, and
 * grouped by local date in the given time zone; periodic events are only clamped to the range.
 * Private helpers map attendance status, facilities and watchers, and an unknown attendee or
 * watcher type throws and aborts the whole conversion.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.RoleId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.AllDayEvent
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.core.model.schedule.PeriodicEvent
import com.cybozu.garoon.mobile.core.model.schedule.RegularEvent
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import com.cybozu.garoon.mobile.core.model.schedule.TemporaryEvent
import com.cybozu.garoon.mobile.core.model.schedule.TimeAssignedEvent
import com.cybozu.garoon.mobile.core.model.schedule.Watcher
import com.cybozu.garoon.mobile.core.model.schedule.toLocalDate
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * Response shape for one event. toScheduleEvents replaces its nullable fields with defaults: notes
 * becomes an empty string, and the facilities, attendees, watchers and candidate lists become
 * empty lists.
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
     * The conversion in this file reads only dateTime, never timeZone; the offset inside the
     * dateTime string decides the instant.
     */
    data class Start(val dateTime: String, val timeZone: String)
    data class End(val dateTime: String, val timeZone: String)
    data class EventMenuColor(val colorNumber: Int, val colorCode: String)
    /**
     * Inside EventResponse, the nested Facility, Attendee and Watcher names hide the imported
     * model types of the same names, while top-level code in this file sees the model types unless
     * it writes the EventResponse prefix.
     */
    data class Facility(val code: String, val id: String, val name: String)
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

fun List<EventResponse>.toScheduleEvents(
    target: ScheduleEventTarget,
    timeZone: TimeZone,
    rangeStart: Instant,
    rangeEnd: Instant,
): ScheduleEvents {
    val regularEvents = mutableListOf<TimeAssignedEvent>()
    val allDayEvents = mutableListOf<AllDayEvent>()
    val periodicEvents = mutableListOf<PeriodicEvent>()
    this.forEach { event ->
        val id = ScheduleEventId(event.id)
        // Instant.parse needs an ISO-8601 instant with an offset; a malformed string throws and
        // stops conversion of the whole list, not just this event.
        val startDateTime = Instant.parse(event.start.dateTime)
        val endDateTime = event.end?.dateTime?.let { Instant.parse(it) }
        val menuColor = event.eventMenuColor?.let {
            // The color code is read as a hexadecimal number, so "1A" gives 26; a code that does
            // not parse as hex gives 0 rather than failing.
            ScheduleEventMenuColor(
                colorNumber = it.colorNumber,
                color = it.colorCode.toLongOrNull(16) ?: 0L,
            )
        }
        // A blank label drops the menu, and with it any menu color that was sent.
        val menu = if (event.eventMenu.isNullOrBlank()) {
            null
        } else {
            ScheduleEventMenu(
                label = event.eventMenu,
                eventMenuColor = menuColor,
            )
        }
        val subject = event.subject
        val notes = event.notes ?: ""
        // Matching is exact and case-sensitive; a null visibilityType or any other value counts as
        // not private.
        val isPrivate = event.visibilityType == "PRIVATE"
        val isRepeating = event.eventType == "REPEATING"
        val isTemporary = event.eventType == "TEMPORARY"
        // Primary group and avatar are left unset here. A null attendee list becomes empty.
        val attendees = event.attendees?.map { attendee ->
            when (attendee.type) {
                "USER" -> Attendee.User(
                    userId = UserId(attendee.id),
                    displayName = attendee.name,
                    attendanceStatus = attendee.attendanceResponse?.toAttendanceStatus(),
                )

                "ORGANIZATION" -> Attendee.Organization(
                    organizationId = OrganizationId(attendee.id),
                    displayName = attendee.name,
                )

                else -> throw IllegalArgumentException("Unknown attendee type: ${attendee.type}")
            }
        } ?: emptyList()
        // Response facilities are mapped for every event, but only temporary and regular events
        // carry them.
        val facilities = event.facilities?.map { it.toFacility() } ?: emptyList()
        val watchers = event.watchers?.map { it.toWatcher() } ?: emptyList()
        // Branch order matters: eventType "ALL_DAY" is tested before the isAllDay flag, and the
        // flag before "TEMPORARY". A response with eventType "TEMPORARY" and isAllDay true
        // therefore becomes an AllDayEvent and loses its candidates.
        when {
            event.eventType == "ALL_DAY" -> {
                // This branch and the isAllDay branch need an end time; the !! throws
                // NullPointerException when end is absent, aborting the whole list.
                val periodicEvent = PeriodicEvent(
                    id = id,
                    originalStart = startDateTime,
                    originalEnd = endDateTime!!,
                    eventMenu = menu,
                    subject = subject,
                    notes = notes,
                    attendees = attendees,
                    target = target,
                )
                periodicEvents.add(periodicEvent)
            }

            event.isAllDay -> {
                val allDayEvent = AllDayEvent(
                    id = id,
                    originalStart = startDateTime,
                    originalEnd = endDateTime!!,
                    eventMenu = menu,
                    subject = subject,
                    notes = notes,
                    isPrivate = isPrivate,
                    isRepeat = isRepeating,
                    attendees = attendees,
                    watchers = watchers,
                    target = target,
                )
                allDayEvents.add(allDayEvent)
            }

            // Only this branch reads temporaryEventCandidates; every other kind ignores them.
            isTemporary -> {
                val temporaryEventCandidates = event.temporaryEventCandidates?.map { candidate ->
                    TemporaryEvent.TemporaryEventCandidate(
                        id = candidate.id,
                        start = Instant.parse(candidate.start.dateTime),
                        end = Instant.parse(candidate.end.dateTime),
                        facility = candidate.facility?.toFacility(),
                    )
                } ?: emptyList()
                // 候補のいずれかに設備がある場合は設備一覧を空にする
                val candidateFacilities = if (temporaryEventCandidates.any { it.facility != null }) {
                    emptyList()
                } else {
                    facilities
                }
                val temporaryEvent = TemporaryEvent(
                    id = id,
                    originalStart = startDateTime,
                    originalEnd = endDateTime,
                    eventMenu = menu,
                    subject = subject,
                    notes = notes,
                    isPrivate = isPrivate,
                    temporaryEventCandidates = temporaryEventCandidates,
                    attendees = attendees,
                    facilities = candidateFacilities,
                    watchers = watchers,
                    target = target,
                )
                // Temporary events share the time-assigned bucket with regular ones, so both are
                // split and grouped by date the same way.
                regularEvents.add(temporaryEvent)
            }

            else -> {
                val regularEvent = RegularEvent(
                    id = id,
                    originalStart = startDateTime,
                    originalEnd = endDateTime,
                    eventMenu = menu,
                    subject = subject,
                    notes = notes,
                    isPrivate = isPrivate,
                    isRepeat = isRepeating,
                    attendees = attendees,
                    facilities = facilities,
                    watchers = watchers,
                    target = target,
                )
                regularEvents.add(regularEvent)
            }
        }
    }
    // The range and time zone apply only here, after every response has converted without error.
    return ScheduleEvents(
        regularEvents = regularEvents.toRegularEventsByDate(
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            timeZone = timeZone,
        ),
        allDayEvents = allDayEvents.toAllDayEventsByDate(
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            timeZone = timeZone,
        ),
        periodicEvents = periodicEvents.toPeriodicEventsWithinRange(
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
        ),
    )
}

/**
 * Each event is expanded through splitByDay, and every resulting piece is kept only when its start
 * lies in the range, with both ends inclusive. A piece starting exactly at rangeEnd is kept. The
 * pieces are keyed by the local date of their start. Dates with no piece get no key, and groupBy
 * keeps keys in first-seen order.
 */
fun List<TimeAssignedEvent>.toRegularEventsByDate(
    rangeStart: Instant,
    rangeEnd: Instant,
    timeZone: TimeZone,
): Map<LocalDate, List<TimeAssignedEvent>> {
    return this.map { event ->
        event.splitByDay(timeZone)
    }.flatten().filter {
        it.start >= rangeStart && it.start <= rangeEnd
    }.groupBy { event ->
        event.start.toLocalDate(timeZone)
    }
}

/**
 * Same pipeline as toRegularEventsByDate, applied to all-day events, with the same inclusive
 * bounds and date keys.
 */
fun List<AllDayEvent>.toAllDayEventsByDate(
    rangeStart: Instant,
    rangeEnd: Instant,
    timeZone: TimeZone,
): Map<LocalDate, List<AllDayEvent>> {
    return this.map { event ->
        event.splitByDay(timeZone)
    }.flatten().filter {
        it.start >= rangeStart && it.start <= rangeEnd
    }.groupBy { event ->
        event.start.toLocalDate(timeZone)
    }
}

/**
 * Nothing is filtered or split here; each event is copied with its start raised to rangeStart and
 * its end lowered to rangeEnd. An event running from the 1st to the 10th, with a range from the
 * 5th to the 7th, becomes the 5th to the 7th. An event from the 1st to the 2nd comes out starting
 * on the 5th and ending on the 2nd.
 */
fun List<PeriodicEvent>.toPeriodicEventsWithinRange(
    rangeStart: Instant,
    rangeEnd: Instant,
): List<PeriodicEvent> {
    return map { event ->
        event.copy(
            start = maxOf(event.start, rangeStart),
            end = minOf(event.end, rangeEnd),
        )
    }
}

/**
 * valueOf matches enum constant names exactly and case-sensitively; any status with no matching
 * constant yields null instead of throwing, so the attendee is kept without a status.
 */
private fun EventResponse.Attendee.AttendanceResponse.toAttendanceStatus(): AttendanceStatus? {
    return kotlin.runCatching {
        AttendanceStatus.valueOf(this.status)
    }.getOrNull()
}

/**
 * Only id, name and code come from the response. Notes, group, purpose flag and repeating
 * availability are not in it: empty notes, no group, no purpose needed, availability unknown.
 */
private fun EventResponse.Facility.toFacility(): Facility {
    return Facility(
        facilityId = FacilityId(this.id),
        name = this.name,
        code = this.code,
        notes = "",
        facilityGroup = null,
        needFacilityUsingPurpose = false,
        availableForRepeating = null,
    )
}

/**
 * Only the three listed type strings are accepted; any other type throws IllegalArgumentException,
 * which escapes toScheduleEvents and discards every event in the list.
 */
private fun EventResponse.Watcher.toWatcher(): Watcher {
    return when (type) {
        "USER" -> Watcher.User(UserId(id))
        "ROLE" -> Watcher.Role(RoleId(id))
        "ORGANIZATION" -> Watcher.Organization(OrganizationId(id))
        else -> throw IllegalArgumentException("Unknown watcher type: $type")
    }
}
