package com.cybozu.garoon.mobile.core.network.star

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface StarService {
    /**
     * Sets or clears a star; the body's module and action say on what and which way.
     */
    @POST("/g/api/internal/star")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun starScheduleEvent(
        @Body body: ScheduleEventStarBody,
    ): StarResponse
}
