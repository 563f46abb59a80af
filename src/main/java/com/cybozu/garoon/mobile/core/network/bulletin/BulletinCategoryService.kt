/*
 * Declares the Retrofit endpoint that lists bulletin categories, one page per call, selected by
 * parent id, limit and offset.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface BulletinCategoryService {
    /**
     * This header is sent with each categories request.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/bulletin/categories")
    suspend fun getCategories(
        @Query("parentId")
        parentId: String?,

        @Query("limit")
        limit: Int,

        @Query("offset")
        offset: Int,
    ): BulletinCategoryResponse
}
