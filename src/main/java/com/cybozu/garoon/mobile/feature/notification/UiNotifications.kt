/*
 * Holds one application's loaded notifications, whether more exist, the last item's id and time,
 * and whether more are loading.
 */
package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication

data class UiNotifications(
    val hasNext: Boolean,
    val items: List<UiNotificationItem>,
    val application: NotificationApplication,
    val lastItemId: String?,
    val lastTime: Int?,
    val isLoadingMore: Boolean,
)
