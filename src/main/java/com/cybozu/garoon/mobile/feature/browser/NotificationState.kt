package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

/**
 * The notification shown in the browser and whether it is read.
 */
data class NotificationState(
    val identifier: NotificationIdentifier,
    val isRead: Boolean,
) {
    val isReadUnreadChangeable: Boolean get() = identifier.isReadUnreadChangeable
}
