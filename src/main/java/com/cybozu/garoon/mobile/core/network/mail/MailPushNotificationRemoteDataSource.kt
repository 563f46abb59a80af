/*
 * Runs the mail push-notification GET and PUT on the injected IO dispatcher. The service is taken
 * from its Provider inside each call rather than at construction. The PUT arguments are wrapped
 * into a MailPushNotificationBody before sending.
 */
package com.cybozu.garoon.mobile.core.network.mail

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MailPushNotificationRemoteDataSource @Inject constructor(
    private val mailPushNotificationService: Provider<MailPushNotificationService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun getPushNotification(): MailPushNotificationResponse =
        withContext(coroutineDispatcher) {
            // The Provider lookup sits inside withContext, so it also runs on the IO dispatcher.
            val noCacheService = mailPushNotificationService.get()
            noCacheService.getPushNotification()
        }

    /**
     * Token and flag go into the JSON body unchanged, and the decoded PUT response is returned as
     * is.
     */
    suspend fun putPushNotification(
        requestToken: String,
        enabled: Boolean,
    ): MailPushNotificationResponse = withContext(coroutineDispatcher) {
        val noCacheService = mailPushNotificationService.get()
        val body = MailPushNotificationBody(
            __REQUEST_TOKEN__ = requestToken,
            enabled = enabled,
        )
        noCacheService.putPushNotification(body = body)
    }
}
