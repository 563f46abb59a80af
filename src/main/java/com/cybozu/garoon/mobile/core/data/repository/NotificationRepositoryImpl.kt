/*
 * Implements the notification repository on top of a remote and a local data source. The digest
 * goes one way: `updateDigest` fetches it remotely, converts it and stores it locally, and
 * `getDigest` only observes the local store. New values therefore appear there after
 * `updateDigest`, or disappear after `clearDigest`. Every other method forwards its arguments to
 * the remote source unchanged and converts the response into a domain model. The list conversions
 * take `environment.baseUrl` as it is at the moment of the call.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.model.notification.ApplicationNotificationMore
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationDigest
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadApplicationsItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadCount
import com.cybozu.garoon.mobile.core.network.notification.NotificationRemoteDataSource
import com.cybozu.garoon.mobile.core.network.notification.toApplicationNotificationMore
import com.cybozu.garoon.mobile.core.network.notification.toNotificationApplications
import com.cybozu.garoon.mobile.core.network.notification.toNotificationDigest
import com.cybozu.garoon.mobile.core.network.notification.toNotificationReadItems
import com.cybozu.garoon.mobile.core.network.notification.toNotificationUnreadApplicationsItems
import com.cybozu.garoon.mobile.core.network.notification.toNotificationUnreadCount
import com.cybozu.garoon.mobile.database.NotificationLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The digest is kept by the local data source; every list and read/unread call goes to the
 * server. Item URLs are resolved against the current base URL on each call.
 */
class NotificationRepositoryImpl @Inject constructor(
    private val notificationRemoteDataSource: NotificationRemoteDataSource,
    private val notificationLocalDataSource: NotificationLocalDataSource,
    private val environment: GaroonEnvironment,
) : NotificationRepository {
    /**
     * Reads nothing remotely; the flow reflects only what the local source holds.
     */
    override fun getDigest(): Flow<NotificationDigest> = notificationLocalDataSource.getDigest()

    /**
     * If the remote call or the conversion throws, `setDigest` is never reached and the stored
     * digest stays as it was.
     */
    override suspend fun updateDigest() {
        val digest = notificationRemoteDataSource.getDigest().toNotificationDigest()
        notificationLocalDataSource.setDigest(digest)
    }

    /**
     * Not suspending and local only; no server call is made.
     */
    override fun clearDigest() {
        notificationLocalDataSource.clearDigest()
    }

    /**
     * Fetches the first page of unread items for one application code, up to `limit` items.
     */
    override suspend fun getUnreadApplicationsItems(
        isToMe: Boolean,
        limit: Int,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationUnreadApplicationsItems =
        notificationRemoteDataSource.getUnreadApplicationsItems(
            isToMe = isToMe,
            limit = limit,
            notificationApplicationCode = notificationApplicationCode,
        ).toNotificationUnreadApplicationsItems(environment.baseUrl)

    /**
     * Continues a listing from the given `lastTime` and `lastItemId`, which are passed to the
     * remote source as they are. It converts to a different model from the first-page call.
     */
    override suspend fun getUnreadApplicationsItemsMore(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): ApplicationNotificationMore =
        notificationRemoteDataSource.getUnreadApplicationsItemsMore(
            isToMe = isToMe,
            limit = limit,
            lastTime = lastTime,
            lastItemId = lastItemId,
            notificationApplicationCode = notificationApplicationCode,
        ).toApplicationNotificationMore(environment.baseUrl)

    /**
     * Unlike the paging call above, `lastTime` may be null here and is forwarded as null.
     */
    override suspend fun getReadItems(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int?,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationReadItems =
        notificationRemoteDataSource.getReadItems(
            isToMe = isToMe,
            limit = limit,
            lastTime = lastTime,
            lastItemId = lastItemId,
            notificationApplicationCode = notificationApplicationCode,
        ).toNotificationReadItems(environment.baseUrl)

    /**
     * Returns the unread count from the response. The stored digest is not changed here; it
     * changes only through `updateDigest` or `clearDigest`.
     */
    override suspend fun markAsRead(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCount =
        notificationRemoteDataSource.markAsRead(
            notificationIdentifier = notificationIdentifier,
            notificationApplicationCode = notificationApplicationCode,
            requestToken = requestToken,
        ).toNotificationUnreadCount()

    /**
     * Mirrors `markAsRead` with the same arguments and result type, and likewise leaves the stored
     * digest untouched.
     */
    override suspend fun markAsUnread(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCount =
        notificationRemoteDataSource.markAsUnread(
            notificationIdentifier = notificationIdentifier,
            notificationApplicationCode = notificationApplicationCode,
            requestToken = requestToken,
        ).toNotificationUnreadCount()

    /**
     * The application list takes no arguments and needs no base URL for its conversion.
     */
    override suspend fun getApplications(): List<NotificationApplication> =
        notificationRemoteDataSource.getApplications().toNotificationApplications()
}
