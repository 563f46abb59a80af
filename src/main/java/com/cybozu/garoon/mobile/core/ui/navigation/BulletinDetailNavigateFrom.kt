/*
 * Lists the sources from which a bulletin detail screen can be opened.
 */
package com.cybozu.garoon.mobile.core.ui.navigation

enum class BulletinDetailNavigateFrom {
    NotificationRead,
    NotificationUnread,
    PushNotification,
    BulletinTopics,
    Widget
}
