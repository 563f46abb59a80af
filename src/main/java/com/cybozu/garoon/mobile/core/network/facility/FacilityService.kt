/*
 * Declares Retrofit endpoints under /g/api/internal/schedule for facility lists, facility groups
 * and unavailable facilities. Four are GET requests paged by offset and limit queries, and the
 * unavailable lookup is a POST with a JSON body. Each endpoint sends the X-Requested-With:
 * XMLHttpRequest header.
 */
package com.cybozu.garoon.mobile.core.network.facility

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FacilityService {
    /**
     * The leading slash makes Retrofit resolve this path against the host root, ignoring any path
     * in the base URL; a null name drops the name query.
     */
    @GET("/g/api/internal/schedule/facilities")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getFacilities(
        @Query("name") name: String?,
        @Query("actions") actions: String,
        @Query("repeating") repeating: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): FacilitiesResponse

    /**
     * Retrofit substitutes facilityGroupId into the path, URL-encoding it by default.
     */
    @GET("/g/api/internal/schedule/facilityGroups/{facilityGroupId}/facilities")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getFacilitiesInGroup(
        @Path("facilityGroupId") facilityGroupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): FacilitiesResponse

    @GET("/g/api/internal/schedule/accessible-facilities")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getAccessibleFacilities(
        @Query("gid") gid: String,
        @Query("actions") actions: String,
        @Query("repeating") repeating: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): FacilitiesResponse

    @GET("/g/api/internal/schedule/facilityGroups")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getFacilityGroups(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): FacilityGroupsResponse

    /**
     * Content-Type is declared explicitly alongside the JSON body produced by the configured
     * converter.
     */
    @POST("/g/api/internal/schedule/unavailable-facilities")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun getUnavailableFacilities(@Body body: UnavailableFacilitiesBody): UnavailableFacilitiesResponse
}
