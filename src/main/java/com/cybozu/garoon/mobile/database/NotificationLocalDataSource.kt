package com.cybozu.garoon.mobile.database

import com.cybozu.garoon.mobile.core.model.notification.NotificationDigest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Holds the latest notification digest in memory for the app's lifetime; nothing is written to
 * disk.
 */
@Singleton
class NotificationLocalDataSource @Inject constructor() {
    private val digest = MutableStateFlow<NotificationDigest?>(null)

    /**
     * Emits nothing until a digest has been set, then every new one.
     */
    fun getDigest(): Flow<NotificationDigest> = digest.filterNotNull()

    fun setDigest(notificationDigest: NotificationDigest) {
        digest.value = notificationDigest
    }

    fun clearDigest() {
        digest.value = null
    }
}
