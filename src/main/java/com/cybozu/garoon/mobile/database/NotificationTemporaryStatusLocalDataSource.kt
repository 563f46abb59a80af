/*
 * Keeps three pieces of session state, each in a private MutableStateFlow exposed read-only
 * through asStateFlow, so collectors get the current value at once and only the setters here can
 * change it. Nothing is persisted: a new process starts with an empty read-state map, a count of
 * zero and the All filter. clearReadUnreadItems empties only the read-state map and leaves the
 * count and the filter as they are.
 */
package com.cybozu.garoon.mobile.database

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * In-memory state shared by every screen: read states changed since the lists were fetched, the
 * unread count addressed to the user and the selected application filter.
 */
@Singleton
class NotificationTemporaryStatusLocalDataSource @Inject constructor() {
    /**
     * Keyed by notification, so each notification holds at most one overriding status; an empty
     * map means no overrides.
     */
    private val _temporaryReadStatus =
        MutableStateFlow<Map<NotificationIdentifier, NotificationReadStatus>>(emptyMap())
    val temporaryReadStatus: StateFlow<Map<NotificationIdentifier, NotificationReadStatus>> =
        _temporaryReadStatus.asStateFlow()

    /**
     * Starts at zero and takes whatever count is passed, with no range check.
     */
    private val _unreadToMeCount = MutableStateFlow(0)
    val unreadToMeCount: StateFlow<Int> = _unreadToMeCount.asStateFlow()

    private val _notificationApplicationCode =
        MutableStateFlow<NotificationApplicationCode>(NotificationApplicationCode.All)
    val notificationApplicationCode: StateFlow<NotificationApplicationCode> =
        _notificationApplicationCode.asStateFlow()

    /**
     * A later status for the same notification replaces the earlier one.
     */
    fun setTemporaryNotificationReadStatus(
        notificationId: NotificationIdentifier,
        readStatus: NotificationReadStatus,
    ) {
        // update copies the map with the new entry and retries on conflict, so concurrent calls
        // from different coroutines do not drop each other's entries.
        _temporaryReadStatus.update { it + (notificationId to readStatus) }
    }

    fun setUnreadToMeCount(count: Int) {
        _unreadToMeCount.value = count
    }

    fun setNotificationApplicationCode(applicationCode: NotificationApplicationCode) {
        _notificationApplicationCode.value = applicationCode
    }

    fun clearReadUnreadItems() {
        _temporaryReadStatus.value = emptyMap()
    }
}
