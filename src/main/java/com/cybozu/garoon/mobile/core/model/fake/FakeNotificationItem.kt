package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import java.net.URL
import kotlin.time.Instant

/**
 * createdAt is a fixed instant, so results do not depend on the clock. moduleId and
 * notificationIdentifier.module have separate defaults, so overriding one leaves the other as
 * "grn.schedule".
 */
fun createFakeNotificationItem(
    body: String = "Notification Body",
    createdAt: Instant = Instant.parse("2021-10-01T11:00:00Z"),
    eventStartDateTime: Instant? = null,
    creator: String = "Creator Name",
    avatarUrl: URL? = null,
    moduleId: String = "grn.schedule",
    spaceName: String? = null,
    operation: String = "ADD",
    title: String = "Notification Title",
    file: NotificationItem.File? = null,
    hasAttachment: Boolean? = null,
    isUrgent: Boolean? = null,
    facilityApprovalInvalid: Boolean? = null,
    url: URL? = null,
    notificationIdentifier: NotificationIdentifier = NotificationIdentifier(
        module = "grn.schedule",
        submodule = "",
        item = "12345"
    ),
) = NotificationItem(
    body = body,
    createdAt = createdAt,
    eventStartDateTime = eventStartDateTime,
    creator = creator,
    avatarUrl = avatarUrl,
    moduleId = moduleId,
    spaceName = spaceName,
    operation = operation,
    title = title,
    file = file,
    hasAttachment = hasAttachment,
    isUrgent = isUrgent,
    facilityApprovalInvalid = facilityApprovalInvalid,
    url = url,
    notificationIdentifier = notificationIdentifier,
)
