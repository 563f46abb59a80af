package com.cybozu.garoon.mobile.feature.notification

private suspend fun NotificationViewModel.markReadUnreadItem(
    item: UiNotificationItem,
    isRead: Boolean,
) {
    markNotificationAsReadUnreadUseCase(
        item.notificationIdentifier,
        isRead,
        notificationHeaderUiState.value.applicationFilterType,
    )
}
