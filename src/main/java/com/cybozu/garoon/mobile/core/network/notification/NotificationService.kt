/*
 * Retrofit interface for the notification endpoints: four GETs read the digest, the applications
 * and the unread or read pages, and two POSTs mark one notification read or unread. Every call
 * sends X-Requested-With: XMLHttpRequest, and the POSTs also declare a JSON body. The paths begin
 * with "/", so Retrofit resolves them from the host root of the base URL, ignoring any path the
 * base URL has.
 */
package com.cybozu.garoon.mobile.core.network.notification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * applicationCode is a module id such as "grn.bulletin", or empty for every application. A null
 * query value is left out of the request.
 */
interface NotificationService {
    /**
     * Takes no parameters; the response type is all the code shows.
     */
    @GET("/g/api/internal/notification/digest")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getDigest(): NotificationDigestResponse

    /**
     * Lists the applications that send notifications.
     */
    @GET("/g/api/internal/notification/applications")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getApplications(): NotificationApplicationsResponse

    /**
     * Returns the first page for each application, at most limit items each, plus unread counts
     * for the applicationCode filter.
     */
    @GET("/g/api/internal/notification/unread-items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getUnreadApplicationsItems(
        @Query("isToMe") isToMe: Boolean,
        @Query("limit") limit: Int,
        @Query("applicationCode") applicationCode: String,
    ): NotificationUnreadApplicationsItemsResponse

    /**
     * The next page of one application's unread notifications, after lastTime and lastItemId.
     */
    @GET("/g/api/internal/notification/unread-items/more")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getUnreadApplicationsItemsMore(
        @Query("isToMe") isToMe: Boolean,
        @Query("limit") limit: Int,
        @Query("lastTime") lastTime: Int,
        @Query("lastItemId") lastItemId: String,
        @Query("applicationCode") applicationCode: String,
    ): NotificationItemsResponse

    /**
     * A null lastTime drops the parameter from the query, while lastItemId is always sent.
     */
    @GET("/g/api/internal/notification/read-items")
    @Headers("X-Requested-With: XMLHttpRequest")
    suspend fun getReadItems(
        @Query("isToMe") isToMe: Boolean,
        @Query("limit") limit: Int,
        @Query("lastTime") lastTime: Int?,
        @Query("lastItemId") lastItemId: String,
        @Query("applicationCode") applicationCode: String,
    ): NotificationReadItemsResponse

    /**
     * Answers with the unread counts after the change, for the body's applicationCode filter.
     */
    @POST("/g/api/internal/notification/read")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun markAsRead(
        @Body body: NotificationReadUnreadBody,
    ): NotificationUnreadCountResponse

    /**
     * Takes the same body shape as markAsRead and returns the recomputed unread counts.
     */
    @POST("/g/api/internal/notification/unread")
    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    suspend fun markAsUnread(
        @Body body: NotificationReadUnreadBody,
    ): NotificationUnreadCountResponse
}
