/*
 * Retrofit interface for one internal mail push-notification path: GET reads the setting and PUT
 * sends a JSON body, and both return the decoded enabled flag.
 */
package com.cybozu.garoon.mobile.core.network.mail

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface MailPushNotificationService {

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET("/g/api/internal/mail/push-notification")
    suspend fun getPushNotification(): MailPushNotificationResponse

    @Headers("X-Requested-With: XMLHttpRequest", "Content-Type: application/json")
    @PUT("/g/api/internal/mail/push-notification")
    suspend fun putPushNotification(
        @Body body: MailPushNotificationBody,
    ): MailPushNotificationResponse
}
