/*
 * Declares schedule event operations: registering, paged lookups of watchers, facilities and
 * attendees, time-range fetches for one target, an event's group, a MySelectGroup or a target
 * list, detail and response lookups, and the actions read, attend, leave, respond and
 * determineCandidate. Range fetches take a TimeZone with start and end Instants, while
 * per-occurrence calls take an optional LocalDate. Register, read, attend, leave, respond,
 * determineCandidate and every fetchGroupEvents overload require a request token.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.file.UploadedAttachments
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.IncludedInType
import com.cybozu.garoon.mobile.core.model.schedule.MyEvents
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendanceResponse
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendees
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetail
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventDetermineResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventFacilities
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventLeaveResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventWatchers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleGroupEvents
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

@Suppress("LongParameterList")
interface ScheduleEventsRepository {

    /**
     * uploadedAttachments is nullable, so an event can be registered with no attachments.
     */
    suspend fun register(
        scheduleRegistry: ScheduleRegistry,
        requestToken: String,
        uploadedAttachments: UploadedAttachments?,
    ): ScheduleRegisterResult

    /**
     * Watchers, and facilities below, page by offset and limit for one event.
     */
    suspend fun fetchWatchers(eventId: ScheduleEventId, offset: Int, limit: Int): ScheduleEventWatchers

    suspend fun fetchFacilities(eventId: ScheduleEventId, offset: Int, limit: Int): ScheduleEventFacilities

    /**
     * Unlike fetch, this takes no limit or includedInType and returns MyEvents.
     */
    suspend fun fetchMyEvents(
        target: ScheduleEventTarget,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
    ): MyEvents

    /**
     * limit is required, while includedInType defaults to null and can be omitted.
     */
    suspend fun fetch(
        target: ScheduleEventTarget,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        limit: Int,
        includedInType: IncludedInType? = null,
    ): ScheduleEvents

    /**
     * The three fetchGroupEvents overloads differ in how targets are chosen: an event id, a
     * MySelectGroup or an explicit list. The first two accept optional limit and offset; the list
     * form accepts only maxEventsPerTarget.
     */
    suspend fun fetchGroupEvents(
        eventId: ScheduleEventId,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int? = null,
        offset: Int? = null,
        maxEventsPerTarget: Int? = null,
    ): ScheduleGroupEvents

    suspend fun fetchGroupEvents(
        group: MySelectGroup,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int? = null,
        offset: Int? = null,
        maxEventsPerTarget: Int? = null,
    ): ScheduleGroupEvents

    suspend fun fetchGroupEvents(
        targets: List<ScheduleEventTarget>,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        maxEventsPerTarget: Int? = null,
    ): ScheduleGroupEvents

    /**
     * date is nullable here, as in attend, leave, fetchResponse and fetchAttendees.
     */
    suspend fun fetchDetail(
        eventId: ScheduleEventId,
        date: LocalDate?,
    ): ScheduleEventDetail

    suspend fun read(
        eventId: ScheduleEventId,
        requestToken: String,
    )

    /**
     * Both date and range are nullable; attend returns a ScheduleEventId, while leave returns a
     * ScheduleEventLeaveResult.
     */
    suspend fun attend(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ): ScheduleEventId

    suspend fun leave(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ): ScheduleEventLeaveResult

    /**
     * candidateId is a plain Int, while the event is addressed by its typed id.
     */
    suspend fun determineCandidate(
        eventId: ScheduleEventId,
        candidateId: Int,
        requestToken: String,
    ): ScheduleEventDetermineResult

    /**
     * respond takes no date, unlike fetchResponse, and passes a message along with the status.
     */
    suspend fun respond(
        eventId: ScheduleEventId,
        status: AttendanceStatus,
        message: String,
        requestToken: String,
    )

    suspend fun fetchResponse(
        eventId: ScheduleEventId,
        date: LocalDate?,
    ): ScheduleEventAttendanceResponse

    /**
     * attendanceStatus is nullable, and attendees page by offset and limit.
     */
    suspend fun fetchAttendees(
        eventId: ScheduleEventId,
        date: LocalDate?,
        attendanceStatus: AttendanceStatus?,
        offset: Int,
        limit: Int,
    ): ScheduleEventAttendees
}
