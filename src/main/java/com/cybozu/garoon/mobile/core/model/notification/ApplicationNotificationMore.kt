/*
 * Notification items, with a next-page flag and a nullable last item id and time.
 */
package com.cybozu.garoon.mobile.core.model.notification

data class ApplicationNotificationMore(
  val hasNext: Boolean,
  val items: List<NotificationItem>,
  val lastItemId: String?,
  val lastTime: Int?
)
