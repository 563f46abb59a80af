package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationApplication
import com.cybozu.garoon.mobile.core.model.notification.NotificationApplicationCode
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier

/**
 * Notification row for previews. The application code is both the module and the identifier's
 * module, so the row shows that application's icon.
 */
internal fun createFakeUiNotificationItem(
    applicationCode: String = "grn.schedule",
    title: String = "通知のタイトル",
    creator: String = "作成者名",
    description: String = "これは通知の本文です。",
    isRead: Boolean = false,
) = UiNotificationItem(
    body = description,
    formattedCreatedAt = "10:00",
    formattedEventStartDateTime = null,
    creator = creator,
    avatarUrl = null,
    moduleId = applicationCode,
    spaceName = null,
    notificationIdentifier = NotificationIdentifier(
        module = applicationCode,
        submodule = "",
        item = "1",
    ),
    title = title,
    url = null,
    file = null,
    hasAttachment = null,
    isRead = isRead,
    isUrgent = null,
    isRemoveOperation = false,
    isFacilityApprovalInvalid = null,
    applicationIconContentDescription = null,
)

/**
 * One application's group of unread notifications for previews.
 */
internal fun createFakeUiNotificationApplication(
    applicationName: String = "スケジュール",
    applicationCode: String = "grn.schedule",
    notifications: List<UiNotificationItem> = listOf(createFakeUiNotificationItem()),
    hasNext: Boolean = false,
) = UiNotifications(
    hasNext = hasNext,
    items = notifications,
    application = NotificationApplication.Application(
        code = NotificationApplicationCode.Application(applicationCode),
        name = applicationName,
    ),
    lastItemId = notifications.lastOrNull()?.notificationIdentifier?.item,
    lastTime = null,
    isLoadingMore = false,
)
