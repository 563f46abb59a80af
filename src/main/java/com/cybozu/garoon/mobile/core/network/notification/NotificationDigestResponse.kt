/*
 * Reduces the notification digest response to a domain digest that holds only the total
 * notification count.
 */
package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationDigest

data class NotificationDigestResponse(
    val notifications: Notifications
) {
    data class Notifications(
        val totalCount: Int
    )
}

fun NotificationDigestResponse.toNotificationDigest(): NotificationDigest = NotificationDigest(notifications.totalCount)
