/*
 * Declares the Retrofit calls for a bulletin topic's comments: a cursor-paged list, creating a
 * comment from a JSON body, and deleting one. Every call sends the X-Requested-With header.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BulletinCommentService {
    /**
     * A null cursor makes Retrofit leave that query parameter out. useIso defaults to true, so
     * callers need not pass it.
     */
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/bulletin/topics/{topicId}/comments")
    suspend fun getComments(
        @Path("topicId") topicId: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Query("useIso") useIso: Boolean = true,
    ): BulletinCommentResponse

    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json",
    )
    @POST("/g/api/internal/bulletin/topics/{topicId}/comments")
    suspend fun createComment(
        @Path("topicId") topicId: String,
        @Body body: BulletinCommentCreateBody,
    )

    @HTTP(method = "DELETE", path = "/g/api/internal/bulletin/topics/{topicId}/comments/{commentId}", hasBody = true)
    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json",
    )
    suspend fun deleteComment(
        @Path("topicId") topicId: String,
        @Path("commentId") commentId: String,
        @Body body: BulletinCommentDeleteBody,
    )
}
