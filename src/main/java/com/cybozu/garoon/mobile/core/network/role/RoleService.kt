/*
 * Retrofit declaration for fetching one page of roles, sending offset and limit as query
 * parameters with an XMLHttpRequest header.
 */
package com.cybozu.garoon.mobile.core.network.role

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RoleService {

  @Headers("X-Requested-With: XMLHttpRequest")
  @GET("/g/api/internal/base/roles")
  suspend fun getRoles(@Query("offset") offset: Int, @Query("limit") limit: Int): GetRolesResponse
}
