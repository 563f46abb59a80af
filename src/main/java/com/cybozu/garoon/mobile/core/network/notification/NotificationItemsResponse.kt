package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.ApplicationNotificationMore
import java.net.URL

/**
 * A further page of unread notifications; lastItemId and lastTime are the cursor of the page
 * after it.
 */
data class NotificationItemsResponse(
    val hasNext: Boolean,
    val items: List<NotificationItemResponse>,
    val lastItemId: String?,
    val lastTime: Int?,
)

fun NotificationItemsResponse.toApplicationNotificationMore(baseUrl: URL?) = ApplicationNotificationMore(
    hasNext = hasNext,
    items = items.map { it.toNotificationItem(baseUrl) },
    lastItemId = lastItemId,
    lastTime = lastTime,
)
