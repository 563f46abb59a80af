/*
 * Declares the Retrofit endpoints for listing, creating and deleting comments on a schedule event,
 * and for reading one comment's mentions. All of them live under the internal event path and send
 * the X-Requested-With header. The two write calls also send a JSON body carrying the request
 * token.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleEventCommentService {

    @GET("/g/api/internal/schedule/events/{eventId}/comments")
    @Headers(
        "X-Requested-With: XMLHttpRequest"
    )
    /**
     * Returns one page of comments. The limit caps the page size, and the cursor marks where the
     * previous page ended.
     */
    suspend fun getComments(
        @Path("eventId") eventId: Int,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
    ): ScheduleEventCommentsResponse

    @POST("/g/api/internal/schedule/events/{eventId}/comments")
    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json",
    )
    suspend fun createComment(
        @Path("eventId") eventId: Int,
        @Body body: ScheduleEventCommentCreateBody,
    ): ScheduleEventCommentCreateResponse

    @Headers(
        "X-Requested-With: XMLHttpRequest",
        "Content-Type: application/json"
    )
    @HTTP(
        method = "DELETE",
        path = "/g/api/internal/schedule/events/{eventId}/comments/{commentId}",
        hasBody = true
    )
    /**
     * Has no return value. As with any Retrofit suspend call, a non-2xx response throws
     * HttpException.
     */
    suspend fun deleteComment(
        @Path("eventId") eventId: Int,
        @Path("commentId") commentId: String,
        @Body body: ScheduleEventCommentDeleteBody,
    )

    @GET("/g/api/internal/schedule/events/{eventId}/comments/{commentId}/mentions")
    @Headers(
        "X-Requested-With: XMLHttpRequest"
    )
    suspend fun getCommentMentions(
        @Path("eventId") eventId: Int,
        @Path("commentId") commentId: String,
    ): ScheduleEventCommentMentionsResponse
}
