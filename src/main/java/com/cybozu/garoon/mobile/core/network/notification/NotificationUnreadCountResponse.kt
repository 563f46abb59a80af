package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationUnreadCount

/**
 * Unread counts for the requested application filter, returned by the list and read/unread calls.
 */
data class NotificationUnreadCountResponse(
    val all: Int,
    val toMe: Int,
)

fun NotificationUnreadCountResponse.toNotificationUnreadCount() = NotificationUnreadCount(
    all = all,
    toMe = toMe,
)
