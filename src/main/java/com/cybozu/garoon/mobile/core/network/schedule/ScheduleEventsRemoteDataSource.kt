/*
 * Turns domain values into calls on the schedule events service and returns that service's
 * response objects. Each suspend method switches to the injected IO dispatcher. It then takes a
 * service instance from the provider and converts its arguments. Instants and dates become
 * strings, ids become their raw value, and enums and sealed types become fixed wire codes. Finally
 * it makes a single service call. Methods that send a request body take a request token and put it
 * into that body. The two top-level extensions at the end hold the enum-to-string tables. No state
 * lives here besides the injected provider and dispatcher.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.file.UploadedAttachments
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.IncludedInType
import com.cybozu.garoon.mobile.core.model.schedule.RepeatingEventRange
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistry
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import kotlin.time.Instant

/**
 * Stateless adapter, so one instance can serve concurrent callers. Every method runs its work
 * inside withContext on the IO dispatcher, so callers may invoke it from the main thread.
 */
internal class ScheduleEventsRemoteDataSource @Inject constructor(
    internal val scheduleEventsService: Provider<ScheduleEventsService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetch(
        target: String,
        targetType: String,
        rangeStart: Instant,
        rangeEnd: Instant,
        limit: Int,
        includedInType: IncludedInType?,
    ): ScheduleEventsResponse = withContext(coroutineDispatcher) {
        // Both range bounds are sent as the ISO-8601 text that Instant.toString produces, as in
        // every other range-based method here.
        scheduleEventsService.get().getScheduleEvents(
            target = target,
            targetType = targetType,
            rangeStart = rangeStart.toString(),
            rangeEnd = rangeEnd.toString(),
            limit = limit,
            includedIn = when (includedInType) {
                // The included-in filter is sent as a lowercase keyword, and a null filter stays
                // null, so the caller can choose not to filter at all.
                IncludedInType.Attendees -> "attendees"
                IncludedInType.Watchers -> "watchers"
                IncludedInType.All -> "all"
                null -> null
            },
        )
    }

    /**
     * Unlike fetch, this takes only a time range, with no target, limit or filter.
     */
    suspend fun fetchMyEvents(rangeStart: Instant, rangeEnd: Instant): MyEventsResponse =
        withContext(coroutineDispatcher) {
            scheduleEventsService.get().getMyEvents(
                rangeStart = rangeStart.toString(),
                rangeEnd = rangeEnd.toString(),
            )
        }

    /**
     * A null date is left out of the request, here as in fetchAttendees and fetchResponse.
     */
    suspend fun fetchDetail(eventId: ScheduleEventId, date: LocalDate?): ScheduleEventDetailResponse =
        withContext(coroutineDispatcher) {
            // The event id is unwrapped to its raw value for the service, as in every per-event
            // method below.
            scheduleEventsService.get().getScheduleEventDetail(
                eventId = eventId.value,
                date = date?.toString(),
            )
        }

    /**
     * Paged: offset and limit pass straight through, and the caller keeps track of the page
     * position.
     */
    suspend fun fetchAttendees(
        eventId: ScheduleEventId,
        date: LocalDate?,
        attendanceStatus: AttendanceStatus?,
        offset: Int,
        limit: Int,
    ): ScheduleEventAttendeeListResponse = withContext(coroutineDispatcher) {
        // The status filter goes through toAttendanceStatusQuery. For example, DECLINED is sent as
        // "absent", and a null status stays null.
        scheduleEventsService.get().getScheduleEventAttendees(
            eventId = eventId.value,
            date = date?.toString(),
            attendanceStatus = attendanceStatus?.toAttendanceStatusQuery(),
            offset = offset,
            limit = limit,
        )
    }

    /**
     * Sends a body that holds only the request token, and returns Unit.
     */
    suspend fun read(eventId: ScheduleEventId, requestToken: String): Unit = withContext(coroutineDispatcher) {
        scheduleEventsService.get().readScheduleEvent(
            eventId = eventId.value,
            body = ScheduleEventReadBody(
                __REQUEST_TOKEN__ = requestToken,
            ),
        )
    }

    /**
     * The return type is inferred from the service method, so a change in that signature changes
     * this method's type too.
     */
    suspend fun fetchResponse(eventId: ScheduleEventId, date: LocalDate?) = withContext(coroutineDispatcher) {
        scheduleEventsService.get().getScheduleEventResponse(
            eventId = eventId.value,
            date = date?.toString(),
        )
    }

    /**
     * Facilities are paged with a caller-supplied offset and limit. There is no date argument,
     * unlike fetchDetail.
     */
    suspend fun fetchFacilities(eventId: ScheduleEventId, offset: Int, limit: Int) = withContext(coroutineDispatcher) {
        scheduleEventsService.get().getScheduleEventFacilities(
            eventId = eventId.value,
            offset = offset,
            limit = limit,
        )
    }

    suspend fun fetchSharedWith(
        eventId: ScheduleEventId,
        offset: Int,
        limit: Int,
    ) = withContext(coroutineDispatcher) {
        scheduleEventsService.get().getScheduleEventSharedWith(
            eventId = eventId.value,
            offset = offset,
            limit = limit,
        )
    }

    suspend fun respond(
        eventId: ScheduleEventId,
        status: AttendanceStatus,
        message: String,
        requestToken: String,
    ): Unit = withContext(coroutineDispatcher) {
        // The status is sent as the enum constant name, so ACCEPTED goes as "ACCEPTED". The
        // attendee filter in fetchAttendees sends the same value as "attendant" instead, so the
        // two encodings must not be swapped.
        scheduleEventsService.get().respondScheduleEvent(
            eventId = eventId.value,
            body = ScheduleEventResponseBody(
                __REQUEST_TOKEN__ = requestToken,
                status = status.name,
                message = message,
            ),
        )
    }

    suspend fun attend(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ) = withContext(coroutineDispatcher) {
        // Date and range are both optional. A null range leaves rangeType null, and otherwise
        // toRangeType picks the code, e.g. OnAndAfterThisEvent becomes "ON_AND_AFTER_THIS_EVENT".
        scheduleEventsService.get().attendScheduleEvent(
            eventId = eventId.value,
            body = ScheduleEventAttendBody(
                __REQUEST_TOKEN__ = requestToken,
                date = date?.toString(),
                rangeType = range?.toRangeType(),
                isNotify = isNotify,
            ),
        )
    }

    suspend fun leave(
        eventId: ScheduleEventId,
        date: LocalDate?,
        range: RepeatingEventRange?,
        isNotify: Boolean,
        requestToken: String,
    ) = withContext(coroutineDispatcher) {
        // Builds the same fields as attend, but in a leave body and through the leave endpoint.
        scheduleEventsService.get().leaveScheduleEvent(
            eventId = eventId.value,
            body = ScheduleEventLeaveBody(
                __REQUEST_TOKEN__ = requestToken,
                date = date?.toString(),
                rangeType = range?.toRangeType(),
                isNotify = isNotify,
            ),
        )
    }

    suspend fun register(
        event: ScheduleRegistry,
        requestToken: String,
        uploadedAttachments: UploadedAttachments?,
    ) = withContext(coroutineDispatcher) {
        // The body is built first because its eventType must also be passed as a separate argument
        // to the service.
        val scheduleRegistryBody =
            event.toScheduleRegistryBody(requestToken, uploadedAttachments)
        scheduleEventsService.get().registryScheduleEvents(
            eventType = scheduleRegistryBody.eventType,
            body = scheduleRegistryBody,
        )
    }

    suspend fun determineCandidate(
        eventId: ScheduleEventId,
        candidateId: Int,
        requestToken: String,
    ) = withContext(coroutineDispatcher) {
        // The candidate id travels as its own argument, and the body holds just the token.
        scheduleEventsService.get().determineCandidate(
            eventId = eventId.value,
            candidateId = candidateId,
            body = ScheduleDetermineBody(
                __REQUEST_TOKEN__ = requestToken,
            ),
        )
    }

    suspend fun fetchGroupEvents(
        targets: List<ScheduleEventTarget>,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        maxEventsPerTarget: Int? = null,
    ) = withContext(coroutineDispatcher) {
        // Each target becomes an id plus a type tag, and only targetQuery is set on the body. The
        // when has no else branch, so a new ScheduleEventTarget subtype would stop this compiling
        // until it is mapped.
        scheduleEventsService.get().getGroupEvents(
            ScheduleGroupEventsBody(
                __REQUEST_TOKEN__ = requestToken,
                targetQuery = targets.map {
                    ScheduleGroupEventsBody.TargetQuery(
                        id = it.id,
                        type = when (it) {
                            is Facility -> "FACILITY"
                            is Attendee.Organization -> "ORGANIZATION"
                            is Attendee.User -> "USER"
                        },
                    )
                },
                rangeStart = rangeStart.toString(),
                rangeEnd = rangeEnd.toString(),
                maxEventsPerTarget = maxEventsPerTarget,
            ),
        )
    }

    suspend fun fetchGroupEvents(
        group: MySelectGroup,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int? = null,
        offset: Int? = null,
        maxEventsPerTarget: Int? = null,
    ) = withContext(coroutineDispatcher) {
        // Only groupQuery is set. The group id is a string code, e.g. Frequent is "frequent", a
        // MyGroup with id value 5 is "m5" and an Organization with id value 5 is "g5".
        scheduleEventsService.get().getGroupEvents(
            ScheduleGroupEventsBody(
                __REQUEST_TOKEN__ = requestToken,
                groupQuery = ScheduleGroupEventsBody.GroupQuery(
                    id = when (group) {
                        is MySelectGroup.Frequent -> "frequent"
                        is MySelectGroup.MyGroup -> "m${group.id.value}"
                        is MySelectGroup.Organization -> "g${group.id.value}"
                    },
                    limit = limit,
                    offset = offset,
                ),
                rangeStart = rangeStart.toString(),
                rangeEnd = rangeEnd.toString(),
                maxEventsPerTarget = maxEventsPerTarget,
            ),
        )
    }

    suspend fun fetchGroupEvents(
        eventId: ScheduleEventId,
        rangeStart: Instant,
        rangeEnd: Instant,
        requestToken: String,
        limit: Int? = null,
        offset: Int? = null,
        maxEventsPerTarget: Int? = null,
    ) = withContext(coroutineDispatcher) {
        // Only eventQuery is set, with the numeric event id sent as text. For example, id 42 is
        // sent as "42".
        scheduleEventsService.get().getGroupEvents(
            ScheduleGroupEventsBody(
                __REQUEST_TOKEN__ = requestToken,
                eventQuery = ScheduleGroupEventsBody.EventQuery(
                    id = eventId.value.toString(),
                    limit = limit,
                    offset = offset,
                ),
                rangeStart = rangeStart.toString(),
                rangeEnd = rangeEnd.toString(),
                maxEventsPerTarget = maxEventsPerTarget,
            ),
        )
    }
}

/**
 * Maps each repeat range to the rangeType code used in the attend and leave bodies. AllEvents is
 * sent as "ALL_EVENT".
 */
internal fun RepeatingEventRange.toRangeType(): String =
    when (this) {
        RepeatingEventRange.ThisEventOnly -> "THIS_EVENT_ONLY"
        RepeatingEventRange.OnAndAfterThisEvent -> "ON_AND_AFTER_THIS_EVENT"
        RepeatingEventRange.AllEvents -> "ALL_EVENT"
    }

/**
 * Maps statuses to the query words used only by fetchAttendees here. respond sends the enum name
 * instead.
 */
internal fun AttendanceStatus.toAttendanceStatusQuery(): String =
    when (this) {
        AttendanceStatus.ACCEPTED -> "attendant"
        AttendanceStatus.PENDING -> "unconfirmed"
        AttendanceStatus.DECLINED -> "absent"
    }
