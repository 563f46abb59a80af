package com.cybozu.garoon.mobile.core.model.notification

/**
 * Read state of a notification changed in this session, before the lists are fetched again.
 * DELETED marks a notification whose target no longer exists.
 */
enum class NotificationReadStatus {
    READ,
    UNREAD,
    DELETED,
}
