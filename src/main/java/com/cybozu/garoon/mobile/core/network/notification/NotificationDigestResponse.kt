package com.cybozu.garoon.mobile.core.network.notification

data class NotificationDigestResponse(
    val notifications: Notifications
) {
    /**
     * The digest keeps only the count, nested under notifications.
     */
    data class Notifications(
        val totalCount: Int
    )
}
