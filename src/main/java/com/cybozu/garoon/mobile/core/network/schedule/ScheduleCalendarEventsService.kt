/*
 * Declares the Retrofit GET endpoint returning calendar events between two date strings.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ScheduleCalendarEventsService {

    /**
     * The fixed header marks each call as an XMLHttpRequest.
     */
    @GET("/g/api/internal/schedule/calendar/events")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleCalendarEvents(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): ScheduleCalendarEventsResponse
}
