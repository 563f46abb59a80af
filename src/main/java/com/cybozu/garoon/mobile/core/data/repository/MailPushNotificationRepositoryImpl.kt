/*
 * Reads and updates the mail push notification setting through the remote data source, returning
 * just the enabled flag from each response.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.MailPushNotificationRepository
import com.cybozu.garoon.mobile.core.network.mail.MailPushNotificationRemoteDataSource
import javax.inject.Inject

class MailPushNotificationRepositoryImpl @Inject constructor(
    private val remoteDataSource: MailPushNotificationRemoteDataSource,
) : MailPushNotificationRepository {
    override suspend fun getEnabled(): Boolean {
        return remoteDataSource
            .getPushNotification()
            .enabled
    }

    /**
     * The result is read from the put response rather than echoed from the enabled argument, and
     * requestToken is forwarded unchanged.
     */
    override suspend fun setEnabled(requestToken: String, enabled: Boolean): Boolean {
        return remoteDataSource
            .putPushNotification(requestToken, enabled)
            .enabled
    }
}
