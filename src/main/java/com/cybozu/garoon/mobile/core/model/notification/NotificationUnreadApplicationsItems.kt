package com.cybozu.garoon.mobile.core.model.notification

/**
 * Unread notifications grouped by application, with the unread counts for the requested filter.
 */
data class NotificationUnreadApplicationsItems(
    val unreadCount: NotificationUnreadCount,
    val applications: List<Notifications>,
)
