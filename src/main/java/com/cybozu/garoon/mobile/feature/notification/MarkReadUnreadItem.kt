package com.cybozu.garoon.mobile.feature.notification

internal suspend fun NotificationViewModel.markReadUnreadItem(
    item: UiNotificationItem,
    isRead: Boolean,
) {
    markNotificationAsReadUnreadUseCase(
        item.notificationIdentifier,
        isRead,
        notificationHeaderUiState.value.applicationFilterType,
    )
}
