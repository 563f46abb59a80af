package com.cybozu.garoon.mobile.feature.notification

private fun NotificationViewModel.invalidateReadItemsSource() {
    notificationReadItemsPagingSource?.invalidate()
}
