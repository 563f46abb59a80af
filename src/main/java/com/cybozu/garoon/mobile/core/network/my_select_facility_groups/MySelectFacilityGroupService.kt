/*
 * Retrofit GET for the internal my-select-facility-groups schedule path, taking the already
 * JSON-encoded actions as one actions query string.
 */
package com.cybozu.garoon.mobile.core.network.my_select_facility_groups

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MySelectFacilityGroupService {
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/schedule/my-select-facility-groups")
    suspend fun mySelectFacilityGroups(
        @Query("actions") actions: String,
    ): MySelectFacilityGroupsResponse
}
