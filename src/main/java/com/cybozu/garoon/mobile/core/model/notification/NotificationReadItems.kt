package com.cybozu.garoon.mobile.core.model.notification

/**
 * One page of read notifications. A null lastTime or lastItemId means no page follows.
 */
data class NotificationReadItems(
    val items: List<NotificationItem>,
    val unreadToMeCount: Int,
    val lastTime: Int?,
    val lastItemId: String?,
)
