/*
 * Retrofit interface for the member search endpoint. It sends keyword, limit and the JSON-encoded
 * access info as query parameters with an XMLHttpRequest header.
 */
package com.cybozu.garoon.mobile.core.network.search

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SearchService {

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/base/search-members")
    suspend fun searchMembers(
        @Query("keyword") keyword: String,
        @Query("limit") limit: Int,
        @Query("accessEvaluateInfo") accessEvaluateInfo: String,
    ): SearchMembersResponse
}
