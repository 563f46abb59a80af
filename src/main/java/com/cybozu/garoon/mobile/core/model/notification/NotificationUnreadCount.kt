package com.cybozu.garoon.mobile.core.model.notification

/**
 * Unread counts for one application filter: all unread notifications and those addressed to the
 * user.
 */
data class NotificationUnreadCount(
    val all: Int,
    val toMe: Int,
)
