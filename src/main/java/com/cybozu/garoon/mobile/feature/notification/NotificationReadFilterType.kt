package com.cybozu.garoon.mobile.feature.notification

/**
 * Selects which notifications are listed: unread ones or read ones.
 */
enum class NotificationReadFilterType {
    UNREAD,
    READ,
}
