/*
 * Gives the domain layer a way to cancel all of this app's shown notifications through
 * NotificationManagerCompat.
 */
package com.cybozu.garoon.mobile.core.data.repository

import androidx.core.app.NotificationManagerCompat
import com.cybozu.garoon.mobile.core.domain.repository.PlatformNotificationRepository
import javax.inject.Inject

internal class AndroidNotificationRepository @Inject constructor(
    private val notificationManager: NotificationManagerCompat
) : PlatformNotificationRepository {
    override fun cancelAll() {
        notificationManager.cancelAll()
    }
}
