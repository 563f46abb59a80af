/*
 * Adapts the schedule remote data source to the domain repository interface, so callers work with
 * domain models and not network responses. Each method forwards its arguments to the matching
 * data-source call and passes the response through a mapping extension. Some mappers also receive
 * values that are never sent in the request, such as the time zone, the original range and target,
 * or the environment's baseUrl. No state is kept between calls, and any exception from the data
 * source reaches the caller unchanged.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.file.UploadedAttachments
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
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
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsRemoteDataSource
import com.cybozu.garoon.mobile.core.network.schedule.toMyEvents
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventAttendanceResponse
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventAttendees
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventDetail
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventDetermineResult
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventFacilities
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventLeaveResult
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventWatchers
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEvents
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleGroupEvents
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleRegisterResult
import javax.inject.Inject
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/**
 * Holds only the injected data source and environment, so one instance can serve concurrent
 * coroutines; garoonEnvironment supplies the baseUrl that several mappers need.
 */
internal class ScheduleEventsRepositoryImpl @Inject constructor(
    private val scheduleEventsRemoteDataSource: ScheduleEventsRemoteDataSource,
    private val garoonEnvironment: GaroonEnvironment,
) : ScheduleEventsRepository {

    /**
     * Fetches the events of one user, organization or facility in the range and turns the response
     * into ScheduleEvents bound to that target.
     */
    override suspend fun fetch(
        target: ScheduleEventTarget,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        limit: Int,
        includedInType: IncludedInType?,
    ): ScheduleEvents {
        // This when is an expression, so it compiles only while these three branches cover every
        // ScheduleEventTarget. A new target kind needs a branch and a matching string here. For
        // example, a Facility target yields "facility".
        val type = when (target) {
            is Attendee.User -> "user"
            is Attendee.Organization -> "organization"
            is Facility -> "facility"
        }
        // Only the target's id and type string identify the target in the request, and timeZone is
        // not sent. includedInType is forwarded even when it is null.
        val model = scheduleEventsRemoteDataSource.fetch(
            target = target.id,
            targetType = type,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            limit = limit,
            includedInType = includedInType,
        )
        // The mapper gets the original target and range next to the response, and timeZone takes
        // effect only at this conversion step.
        return model.toScheduleEvents(target, timeZone, rangeStart, rangeEnd)
    }

    override suspend fun fetchDetail(
        eventId: ScheduleEventId,
        date: LocalDate?,
    ): ScheduleEventDetail {
        val response = scheduleEventsRemoteDataSource.fetchDetail(eventId, date)
        // The environment's baseUrl goes to this mapper. fetchAttendees, fetchWatchers and all
        // three fetchGroupEvents overloads pass it too, while fetchResponse, fetchFacilities,
        // leave, register and determineCandidate map without it.
        return response.toScheduleEventDetail(garoonEnvironment.baseUrl)
    }

    override suspend fun fetchAttendees(
        eventId: ScheduleEventId,
        date: LocalDate?,
        attendanceStatus: AttendanceStatus?,
        offset: Int,
        limit: Int,
    ): ScheduleEventAttendees {
        // The status filter, date and paging values pass through untouched, so a null
        // attendanceStatus or date reaches the data source as null.
        val response = scheduleEventsRemoteDataSource.fetchAttendees(eventId, date, attendanceStatus, offset, limit)

        return response.toScheduleEventAttendees(garoonEnvironment.baseUrl)
    }

    override suspend fun fetchResponse(
        eventId: ScheduleEventId,
        date: LocalDate?,
    ): ScheduleEventAttendanceResponse {
        // Reads the attendance response for one event, optionally for a given date, and maps it
        // without the baseUrl.
        val response = scheduleEventsRemoteDataSource.fetchResponse(eventId, date)

        return response.toScheduleEventAttendanceResponse()
    }

    override suspend fun fetchFacilities(eventId: ScheduleEventId, offset: Int, limit: Int): ScheduleEventFacilities {
        // Paging is left entirely to the data source, and offset and limit are not checked here.
        val response = scheduleEventsRemoteDataSource.fetchFacilities(eventId, offset, limit)

        return response.toScheduleEventFacilities()
    }

    override suspend fun fetchWatchers(
        eventId: ScheduleEventId,
        offset: Int,
        limit: Int,
    ): ScheduleEventWatchers {
        // Watchers are loaded through the data source's fetchSharedWith call, so the repository
        // name and the remote name differ.
        val response = scheduleEventsRemoteDataSource.fetchSharedWith(eventId, offset, limit)

        return response.toScheduleEventWatchers(garoonEnvironment.baseUrl)
    }

    override suspend fun read(
        eventId: ScheduleEventId,
        requestToken: String,
    ) {
        // Nothing is returned, so success is signalled only by this call completing without
        // throwing. The requestToken is forwarded unchanged.
        scheduleEventsRemoteDataSource.read(eventId, requestToken)
    }

    override suspend fun fetchMyEvents(
        target: ScheduleEventTarget,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
    ): MyEvents {
        // Only the range is sent, and target and timeZone are used solely when mapping the
        // response into MyEvents.
        val model = scheduleEventsRemoteDataSource.fetchMyEvents(rangeStart, rangeEnd)
        return model.toMyEvents(target, timeZone, rangeStart, rangeEnd)
    }

    override suspend fun respond(
        eventId: ScheduleEventId,
        status: AttendanceStatus,
        message: String,
        requestToken: String,
    ) {
        // Sends the attendance status and message. Like read, it returns Unit and reports failure
        // only by throwing.
        scheduleEventsRemoteDataSource.respond(eventId, status, message, requestToken)
    }

    override suspend fun attend(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ): ScheduleEventId {
        // date and range may be null and are forwarded as given, together with the notify flag.
        val response = scheduleEventsRemoteDataSource.attend(eventId, date, range, isNotify, requestToken)
        // The id is built from the response and not copied from the argument, so callers should
        // use this returned value from here on.
        return ScheduleEventId(response.eventId)
    }

    override suspend fun leave(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ): ScheduleEventLeaveResult {
        // Leaves with the same date, range and notify inputs as attend, but returns a mapped
        // result and not just an id.
        val response = scheduleEventsRemoteDataSource.leave(eventId, date, range, isNotify, requestToken)
        return response.toScheduleEventLeaveResult()
    }

    override suspend fun register(
        scheduleRegistry: ScheduleRegistry,
        requestToken: String,
        uploadedAttachments: UploadedAttachments?
    ): ScheduleRegisterResult {
        // uploadedAttachments may be null and is forwarded as is, with the whole ScheduleRegistry.
        val response = scheduleEventsRemoteDataSource.register(scheduleRegistry, requestToken, uploadedAttachments)
        return response.toScheduleRegisterResult()
    }

    override suspend fun determineCandidate(
        eventId: ScheduleEventId,
        candidateId: Int,
        requestToken: String,
    ): ScheduleEventDetermineResult {
        // candidateId is a plain Int and is passed through without validation.
        val response = scheduleEventsRemoteDataSource.determineCandidate(eventId, candidateId, requestToken)
        return response.toScheduleEventDetermineResult()
    }

    /**
     * This overload selects the group by an explicit target list and has no limit or offset, only
     * an optional per-target cap.
     */
    override suspend fun fetchGroupEvents(
        targets: List<ScheduleEventTarget>,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        maxEventsPerTarget: Int?,
    ): ScheduleGroupEvents {
        val model = scheduleEventsRemoteDataSource.fetchGroupEvents(
            targets = targets,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            requestToken = requestToken,
            maxEventsPerTarget = maxEventsPerTarget,
        )
        // All three overloads map with the same timeZone, range and baseUrl, so the results differ
        // only in how the group was chosen remotely.
        return model.toScheduleGroupEvents(
            timeZone = timeZone,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            baseUrl = garoonEnvironment.baseUrl,
        )
    }

    /**
     * This overload selects the group by a MySelectGroup and adds optional limit and offset, which
     * stay null when omitted.
     */
    override suspend fun fetchGroupEvents(
        group: MySelectGroup,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int?,
        offset: Int?,
        maxEventsPerTarget: Int?,
    ): ScheduleGroupEvents {
        val model = scheduleEventsRemoteDataSource.fetchGroupEvents(
            group = group,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            requestToken = requestToken,
            limit = limit,
            offset = offset,
            maxEventsPerTarget = maxEventsPerTarget,
        )
        return model.toScheduleGroupEvents(
            timeZone = timeZone,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            baseUrl = garoonEnvironment.baseUrl,
        )
    }

    /**
     * This overload selects the group by an event id, with the same optional paging and per-target
     * cap as the group-based overload.
     */
    override suspend fun fetchGroupEvents(
        eventId: ScheduleEventId,
        timeZone: TimeZone,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int?,
        offset: Int?,
        maxEventsPerTarget: Int?,
    ): ScheduleGroupEvents {
        val model = scheduleEventsRemoteDataSource.fetchGroupEvents(
            eventId = eventId,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            requestToken = requestToken,
            limit = limit,
            offset = offset,
            maxEventsPerTarget = maxEventsPerTarget,
        )
        return model.toScheduleGroupEvents(
            timeZone = timeZone,
            rangeStart = rangeStart,
            rangeEnd = rangeEnd,
            baseUrl = garoonEnvironment.baseUrl,
        )
    }
}
