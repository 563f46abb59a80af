@file:JvmName("NotificationDigestResponseKt")

package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationDigest

/**
 * The nested count is passed through as-is, including zero.
 */
fun NotificationDigestResponse.toNotificationDigest(): NotificationDigest = NotificationDigest(notifications.totalCount)
