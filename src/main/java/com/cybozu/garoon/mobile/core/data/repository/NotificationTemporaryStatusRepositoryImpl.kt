/*
 * Passes through to a local data source that holds transient notification state: read status
 * overrides per notification, an unread count and the currently targeted application code. Readers
 * get the StateFlows owned by the local source, so each setter reaches them through those flows.
 * No method here keeps its own copy of the state.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.NotificationTemporaryStatusRepository
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import com.cybozu.garoon.mobile.database.NotificationTemporaryStatusLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class NotificationTemporaryStatusRepositoryImpl @Inject constructor(
    private val localDataSource: NotificationTemporaryStatusLocalDataSource
) : NotificationTemporaryStatusRepository {

    /**
     * Returns the source's flow itself rather than a snapshot, so collectors see later calls to
     * setTemporaryNotificationReadStatus.
     */
    override fun temporaryNotificationReadStatus(): StateFlow<Map<NotificationIdentifier, NotificationReadStatus>> {
        return localDataSource.temporaryReadStatus
    }

    override fun setTemporaryNotificationReadStatus(
        notificationId: NotificationIdentifier,
        readStatus: NotificationReadStatus
    ) {
        localDataSource.setTemporaryNotificationReadStatus(notificationId, readStatus)
    }

    override fun unreadToMeCount(): StateFlow<Int> {
        return localDataSource.unreadToMeCount
    }

    /**
     * The count is passed unchanged; no range check is made here, so zero or a negative value
     * reaches the local source as given.
     */
    override fun setUnreadToMeCount(count: Int) {
        localDataSource.setUnreadToMeCount(count)
    }

    override fun targetNotificationApplicationCode(): StateFlow<NotificationApplicationCode> {
        return localDataSource.notificationApplicationCode
    }

    override fun setTargetNotificationApplicationCode(applicationCode: NotificationApplicationCode) {
        localDataSource.setNotificationApplicationCode(applicationCode)
    }

    override fun clearReadUnreadItems() {
        localDataSource.clearReadUnreadItems()
    }
}
