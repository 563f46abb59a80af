/*
 * Holds notification state that observers read as StateFlows: a map of read statuses keyed by
 * notification identifier, the to-me unread count and the targeted application code. Each has a
 * synchronous setter, and clearReadUnreadItems is also provided.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import kotlinx.coroutines.flow.StateFlow

interface NotificationTemporaryStatusRepository {
    /**
     * Sets the status of one notification; observers see it through the map from
     * temporaryNotificationReadStatus.
     */
    fun setTemporaryNotificationReadStatus(
        notificationId: NotificationIdentifier,
        readStatus: NotificationReadStatus,
    )

    fun temporaryNotificationReadStatus(): StateFlow<Map<NotificationIdentifier, NotificationReadStatus>>

    fun setUnreadToMeCount(count: Int)

    fun setTargetNotificationApplicationCode(applicationCode: NotificationApplicationCode)

    fun unreadToMeCount(): StateFlow<Int>

    fun targetNotificationApplicationCode(): StateFlow<NotificationApplicationCode>

    fun clearReadUnreadItems()
}
