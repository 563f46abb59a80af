package com.cybozu.garoon.mobile.core.model.notification

/**
 * First page of unread notifications of one application. lastItemId and lastTime are the cursor
 * for the next page.
 */
data class Notifications(
    val hasNext: Boolean,
    val items: List<NotificationItem>,
    val lastItemId: String?,
    val lastTime: Int?,
    val application: NotificationApplication.Application,
)
