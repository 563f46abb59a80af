package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.model.notification.NotificationReadStatus
import kotlinx.datetime.TimeZone

internal fun NotificationViewModel.mapNotificationItem(
    item: NotificationItem,
    temporaryItems: Map<NotificationIdentifier, NotificationReadStatus>,
    timeZone: TimeZone,
) = item.toUiNotificationItem(
    context = context,
    currentTime = now,
    timeZone = timeZone,
    // 未読一覧に含まれない場合は既読
    isRead = !temporaryItems
        .filterValues { it != NotificationReadStatus.READ }
        .keys
        .contains(item.notificationIdentifier),
    applicationName = notificationHeaderUiState.value.applications
        .filterIsInstance<NotificationApplication.Application>()
        .firstOrNull { item.moduleId.startsWith(it.code.value) }?.name,
)
