/*
 * Declares the Retrofit endpoints: a GET for the organization tree and a POST that toggles one
 * node.
 */
package com.cybozu.garoon.mobile.core.network.organization

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrganizationService {
    /**
     * Both calls send X-Requested-With: XMLHttpRequest, and the POST also declares a JSON content
     * type.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/organizations/tree")
    suspend fun getOrganizationsTree(): OrganizationsTreeResponse

    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    @POST("/g/api/internal/base/organizations/tree/toggle-node")
    suspend fun toggleNode(@Body body: OrganizationToggleNodeBody): OrganizationsToggleNodeResponse
}
