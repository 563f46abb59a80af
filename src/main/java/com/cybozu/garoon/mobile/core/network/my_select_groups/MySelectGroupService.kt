/*
 * Declares the GET endpoint for selectable groups; the caller passes the access info already
 * serialized, sent as one query parameter.
 */
package com.cybozu.garoon.mobile.core.network.my_select_groups

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MySelectGroupService {
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/my-select-groups")
    suspend fun mySelectGroups(@Query("accessEvaluateInfo") accessEvaluateInfo: String): MySelectGroupsResponse
}
