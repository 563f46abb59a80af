package com.cybozu.garoon.mobile.feature.notification

internal fun NotificationViewModel.invalidateReadItemsSource() {
    notificationReadItemsPagingSource?.invalidate()
}
