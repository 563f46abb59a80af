/*
 * Declares the Retrofit GET call for the applications list, sending the header X-Requested-With:
 * XMLHttpRequest.
 */
package com.cybozu.garoon.mobile.core.network.application

import retrofit2.http.GET
import retrofit2.http.Headers

interface AvailableApplicationService {

    @GET("/g/api/internal/base/applications")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getApplications(): AvailableApplicationsResponse
}
