package com.cybozu.garoon.mobile.feature.notification

internal fun NotificationViewModel.isUiNotificationItemRead(item: UiNotificationItem): Boolean =
    item.isRead
