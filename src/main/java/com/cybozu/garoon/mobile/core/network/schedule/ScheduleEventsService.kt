/*
 * Declares the schedule HTTP endpoints as a Retrofit interface, and Retrofit builds its
 * implementation at runtime from the annotations. Lookups use GET with path and query values,
 * while changes and the group lookup send a JSON body by POST, PUT or PATCH. Every method is a
 * suspend function and sends X-Requested-With: XMLHttpRequest, and those with a body also declare
 * Content-Type: application/json. A non-2xx reply makes the call throw HttpException instead of
 * returning, even for methods that return nothing.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ScheduleEventsService {
    /**
     * Returns events for one target within a time range. orderBy is marked encoded, so Retrofit
     * adds it without percent-encoding it first. Null parameters such as includedIn are left out
     * of the URL. The fields default joins 14 names with commas into one value,
     * "id,eventMenu,…,watchers", which limits the event properties requested.
     */
    @GET("/g/api/internal/schedule/events")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEvents(
        @Query("target") target: String,
        @Query("targetType") targetType: String,
        @Query("rangeStart") rangeStart: String,
        @Query("rangeEnd") rangeEnd: String,
        @Query("limit") limit: Int,
        @Query("orderBy", encoded = true) orderBy: String = "start asc",
        @Query("includedIn") includedIn: String? = null,
        @Query("showPrivate") showPrivate: Boolean = true,
        @Query("fields") fields: String = listOf(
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
            "watchers"
        ).joinToString(separator = ",")
    ): ScheduleEventsResponse

    /**
     * Lists the caller's own events in a range, with no target or limit. Its fields default is a
     * separate copy of the list in getScheduleEvents, so editing one leaves the other unchanged.
     */
    @GET("/g/api/internal/schedule/my-events")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getMyEvents(
        @Query("rangeStart") rangeStart: String,
        @Query("rangeEnd") rangeEnd: String,
        @Query("fields") fields: String = listOf(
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
            "watchers"
        ).joinToString(separator = ",")
    ): MyEventsResponse

    /**
     * Fetches events by POST because the group, target and event filters travel in the JSON body
     * rather than in the query string.
     */
    @POST("/g/api/internal/schedule/group-events")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun getGroupEvents(@Body body: ScheduleGroupEventsBody): ScheduleGroupEventsResponse

    /**
     * A null date is left out of the URL, so only the event id is sent.
     */
    @GET("/g/api/internal/schedule/events/{eventId}")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventDetail(
        @Path("eventId") eventId: Int,
        @Query("date") date: String?
    ): ScheduleEventDetailResponse

    /**
     * Reads the attendance response from the same path that respondScheduleEvent writes with PUT.
     */
    @GET("/g/api/internal/schedule/events/{eventId}/response")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventResponse(
        @Path("eventId") eventId: Int,
        @Query("date") date: String?
    ): ScheduleEventAttendanceResponseResponse

    /**
     * Returns no body, so success shows only as the call finishing without throwing.
     */
    @PUT("/g/api/internal/schedule/events/{eventId}/response")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun respondScheduleEvent(
        @Path("eventId") eventId: Int,
        @Body body: ScheduleEventResponseBody
    )

    /**
     * offset and limit page through the list, and attendanceStatus filters by one status string; without it every status is listed.
     */
    @GET("/g/api/internal/schedule/events/{eventId}/attendees")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventAttendees(
        @Path("eventId") eventId: Int,
        @Query("date") date: String?,
        @Query("attendanceStatus") attendanceStatus: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ScheduleEventAttendeeListResponse

    /**
     * offset and limit page through one event's facilities, with no date or status filter.
     */
    @GET("/g/api/internal/schedule/events/{eventId}/facilities")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventFacilities(
        @Path("eventId") eventId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ScheduleEventFacilitiesResponse

    @GET("/g/api/internal/schedule/events/{eventId}/shared-with")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventSharedWith(
        @Path("eventId") eventId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ScheduleEventSharedWithListResponse

    /**
     * Both the event and the chosen candidate are given in the path, and the PATCH body carries
     * the rest.
     */
    @PATCH("/g/api/internal/schedule/events/{eventId}/temporaryEventCandidates/{candidateId}/determine")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun determineCandidate(
        @Path("eventId") eventId: Int,
        @Path("candidateId") candidateId: Int,
        @Body body: ScheduleDetermineBody
    ): ScheduleEventDetermineResponse

    /**
     * Attending and leaving are separate POSTs that differ only in path, body type and response
     * type.
     */
    @POST("/g/api/internal/schedule/events/{eventId}/attend")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun attendScheduleEvent(
        @Path("eventId") eventId: Int,
        @Body body: ScheduleEventAttendBody
    ): ScheduleEventAttendResponse

    @POST("/g/api/internal/schedule/events/{eventId}/leave")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun leaveScheduleEvent(
        @Path("eventId") eventId: Int,
        @Body body: ScheduleEventLeaveBody
    ): ScheduleEventLeaveResponse

    /**
     * Like respondScheduleEvent it returns Unit, so any reply body is ignored.
     */
    @POST("/g/api/internal/schedule/events/{eventId}/read")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun readScheduleEvent(
        @Path("eventId") eventId: Int,
        @Body body: ScheduleEventReadBody
    )

    /**
     * Creates events by POST to the path that getScheduleEvents reads with GET. eventType goes in
     * the query as GrnMobileEventType, and the event data goes in the body.
     */
    @POST("/g/api/internal/schedule/events")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun registryScheduleEvents(
        @Query("GrnMobileEventType") eventType: String,
        @Body body: ScheduleRegistryBody
    ): ScheduleRegisterResponse
}
