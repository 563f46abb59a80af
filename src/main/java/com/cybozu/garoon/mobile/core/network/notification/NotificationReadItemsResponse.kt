package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationReadItems
import java.net.URL

/**
 * One page of read notifications; a null lastTime or lastItemId means it is the last page.
 */
data class NotificationReadItemsResponse(
    val items: List<NotificationItemResponse>,
    val unreadCount: NotificationUnreadCountResponse,
    val lastItemId: String?,
    val lastTime: Int?,
)

fun NotificationReadItemsResponse.toNotificationReadItems(baseUrl: URL?) = NotificationReadItems(
    items = items.map { it.toNotificationItem(baseUrl) },
    unreadToMeCount = unreadCount.toMe,
    lastTime = lastTime,
    lastItemId = lastItemId,
)
