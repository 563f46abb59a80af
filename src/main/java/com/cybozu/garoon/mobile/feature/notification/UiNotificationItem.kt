package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import java.net.URL

data class UiNotificationItem(
    val body: String,
    val formattedCreatedAt: String,
    val formattedEventStartDateTime: String?,
    val creator: String,
    val avatarUrl: URL?,
    val moduleId: String,
    val spaceName: String?,
    val notificationIdentifier: NotificationIdentifier,
    val title: String,
    val url: URL?,
    val file: NotificationItem.File?,
    val hasAttachment: Boolean?,
    val isRead: Boolean,
    val isUrgent: Boolean?,
    private val isRemoveOperation: Boolean,
    private val isFacilityApprovalInvalid: Boolean?,
    val applicationIconContentDescription: String?
) {
    /**
     * A null isFacilityApprovalInvalid counts as false, so only an explicit true or a remove
     * operation marks the item removed.
     */
    val isRemove: Boolean = isRemoveOperation || isFacilityApprovalInvalid == true

    /**
     * Computed once at construction; copy() builds a new instance, so it is recomputed from the
     * new identifier.
     */
    val isReadUnreadChangeable: Boolean =
        notificationIdentifier.isReadUnreadChangeable()

    companion object {
        // Placeholder item: marked read, with isRemove false and all optional fields null.
        val Empty = UiNotificationItem(
            body = " ",
            formattedCreatedAt = "",
            formattedEventStartDateTime = null,
            creator = " ",
            avatarUrl = null,
            moduleId = "",
            spaceName = null,
            notificationIdentifier = NotificationIdentifier("", "", ""),
            title = " ",
            url = null,
            file = null,
            hasAttachment = null,
            isRead = true,
            isUrgent = null,
            isRemoveOperation = false,
            isFacilityApprovalInvalid = null,
            applicationIconContentDescription = null,
        )
    }
}
