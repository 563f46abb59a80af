/*
 * Retrofit interface for the kintone form and record GET endpoints.
 */
package com.cybozu.garoon.mobile.core.network.kintone

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface KintoneService {
    /**
     * Each call sends X-Requested-With; the leading slash makes the path resolve from the base
     * URL's host root, dropping any path the base URL has.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/k/v1/form.json")
    suspend fun getForm(
        @Query("app") appId: String,
    ): KintoneFormResponse

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/k/v1/record.json")
    suspend fun getRecord(
        @Query("app") appId: String,
        @Query("id") recordId: String,
    ): KintoneRecordResponse
}
