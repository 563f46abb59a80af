/*
 * Declares a Retrofit API for favouring items and for listing the favour items of a target, with
 * every call a suspend function that must run in a coroutine. All four POST calls share one path,
 * so the request body alone picks the target. The shown schedule bodies carry module and type
 * fields whose defaults match the module and type query defaults of the corresponding GET call.
 * Each GET call hits one shared items path and sends those defaults along with the caller's limit
 * and ids.
 */
package com.cybozu.garoon.mobile.core.network.favour

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FavourService {

    /**
     * Favour an event
     */
    @POST("/g/api/internal/favour")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun favourScheduleEvent(
        @Body body: ScheduleEventFavourBody
    ): FavourResponse

    /**
     * Favour an event comment
     */
    @POST("/g/api/internal/favour")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun favourScheduleEventComment(
        @Body body: ScheduleEventCommentFavourBody
    ): FavourResponse

    /**
     * Favour a bulletin message (topic)
     */
    @POST("/g/api/internal/favour")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun favourBulletinTopic(
        @Body body: BulletinTopicFavourBody
    ): FavourResponse

    /**
     * Favour a bulletin comment
     */
    @POST("/g/api/internal/favour")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun favourBulletinComment(
        @Body body: BulletinCommentFavourBody
    ): FavourResponse

    /**
     * Callers pass only limit and eventId; for example, limit 10 and eventId 5 send limit=10,
     * eventId=5, module=grn.schedule and type=schedule_body.
     */
    @GET("/g/api/internal/favour/items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventItems(
        @Query("limit") limit: Int,
        @Query("eventId") eventId: Int,
        @Query("module") module: String = "grn.schedule",
        @Query("type") type: String = "schedule_body"
    ): FavourItemsResponse

    /**
     * Takes eventId as a String, unlike getScheduleEventItems, to match
     * ScheduleEventCommentFavourBody, and sends it with commentId under type schedule_comment.
     */
    @GET("/g/api/internal/favour/items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getScheduleEventCommentItems(
        @Query("limit") limit: Int,
        @Query("eventId") eventId: String,
        @Query("commentId") commentId: String,
        @Query("module") module: String = "grn.schedule",
        @Query("type") type: String = "schedule_comment"
    ): FavourItemsResponse

    /**
     * Bulletin calls send topicId instead of eventId and default module to grn.bulletin.
     */
    @GET("/g/api/internal/favour/items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getBulletinTopicItems(
        @Query("limit") limit: Int,
        @Query("topicId") topicId: String,
        @Query("module") module: String = "grn.bulletin",
        @Query("type") type: String = "bulletin_body"
    ): FavourItemsResponse

    /**
     * Sends both topicId and commentId under type bulletin_comment.
     */
    @GET("/g/api/internal/favour/items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getBulletinCommentItems(
        @Query("limit") limit: Int,
        @Query("topicId") topicId: String,
        @Query("commentId") commentId: String,
        @Query("module") module: String = "grn.bulletin",
        @Query("type") type: String = "bulletin_comment"
    ): FavourItemsResponse
}
