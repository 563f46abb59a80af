/*
 * Declares notification access: a digest exposed as a flow with a suspend refresh and a
 * synchronous clear, paged unread and read item queries scoped by application code and a to-me
 * flag, read and unread marking that returns a NotificationUnreadCount, and the list of
 * notification applications. Follow-up pages are keyed on the time and id of the last item rather
 * than an offset.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.notification.ApplicationNotificationMore
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationDigest
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadApplicationsItems
import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadCount
import kotlinx.coroutines.flow.Flow

@Suppress("LongParameterList")
interface NotificationRepository {
    /**
     * Observers collect the digest here; updateDigest and clearDigest change what it emits.
     */
    fun getDigest(): Flow<NotificationDigest>

    suspend fun updateDigest()

    fun clearDigest()

    /**
     * First page of unread items; later pages come from getUnreadApplicationsItemsMore.
     */
    suspend fun getUnreadApplicationsItems(
        isToMe: Boolean,
        limit: Int,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationUnreadApplicationsItems

    /**
     * Pass the time and id of the last item already received so the next page continues from it.
     */
    suspend fun getUnreadApplicationsItemsMore(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): ApplicationNotificationMore

    /**
     * Unlike the unread continuation, lastTime is nullable here while lastItemId is not.
     */
    suspend fun getReadItems(
        isToMe: Boolean,
        limit: Int,
        lastTime: Int?,
        lastItemId: String,
        notificationApplicationCode: NotificationApplicationCode,
    ): NotificationReadItems

    /**
     * Marking in either direction needs the notification's identifier, its application code and a
     * request token.
     */
    suspend fun markAsRead(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCount

    suspend fun markAsUnread(
        notificationIdentifier: NotificationIdentifier,
        notificationApplicationCode: NotificationApplicationCode,
        requestToken: String,
    ): NotificationUnreadCount

    suspend fun getApplications(): List<NotificationApplication>
}
