/*
 * Retrofit interface that fetches the appointment-registration schedule settings through a
 * suspending GET sent with an XMLHttpRequest header.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import retrofit2.http.GET
import retrofit2.http.Headers

interface ScheduleSettingsService {

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/schedule/settings/register-appointment")
    suspend fun getScheduleSettings(): ScheduleSettingsResponse
}
