/*
 * Two recipient filters for the notification list: items sent to me, or all items.
 */
package com.cybozu.garoon.mobile.feature.notification

enum class NotificationRecipientFilterType {
    TO_ME,
    ALL,
}
