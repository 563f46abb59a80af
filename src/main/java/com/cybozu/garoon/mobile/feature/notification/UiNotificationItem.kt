/*
 * Holds one notification in the form the screen shows. The mapper turns a NotificationItem into
 * display strings and flags. It formats the creation time, and the event start time when one
 * exists, in the given time zone relative to the current time. It takes the read state and the
 * icon label from the caller rather than from the item. The two removal inputs stay private, so
 * callers see only the combined isRemove flag.
 */
package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem
import com.cybozu.garoon.mobile.core.ui.displayDateTime
import java.net.URL
import android.content.Context
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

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
     * True when the operation was REMOVE or the facility approval is invalid, and a null
     * isFacilityApprovalInvalid counts as false. For example, operation "UPDATE" with
     * isFacilityApprovalInvalid = null gives false, while the same item with true gives true.
     */
    val isRemove: Boolean = isRemoveOperation || isFacilityApprovalInvalid == true

    /**
     * Read once from the identifier when the item is built, so it cannot change afterwards.
     */
    val isReadUnreadChangeable: Boolean =
        notificationIdentifier.isReadUnreadChangeable

    companion object {
        /**
         * A fixed item with body, creator and title set to a single space, the date and module id
         * empty, the identifier built from three empty strings, isRead true, and every nullable
         * field null.
         */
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

/**
 * Formats the times in [timeZone] relative to [currentTime]. [applicationName] labels the
 * application icon; [isRead] is decided by the caller from the list the item came from.
 */
internal fun NotificationItem.toUiNotificationItem(
    context: Context,
    currentTime: Instant,
    timeZone: TimeZone,
    isRead: Boolean,
    applicationName: String?,
): UiNotificationItem = UiNotificationItem(
    body = body,
    formattedCreatedAt = createdAt.toLocalDateTime(timeZone).displayDateTime(context, currentTime, timeZone),
    formattedEventStartDateTime = eventStartDateTime
        ?.toLocalDateTime(timeZone)
        ?.displayDateTime(context, currentTime, timeZone),
    creator = creator,
    avatarUrl = avatarUrl,
    moduleId = moduleId,
    spaceName = spaceName,
    notificationIdentifier = notificationIdentifier,
    title = title,
    url = url,
    file = file,
    hasAttachment = hasAttachment,
    isRead = isRead,
    isUrgent = isUrgent,
    isRemoveOperation = operation == REMOVE_OPERATION,
    isFacilityApprovalInvalid = facilityApprovalInvalid,
    applicationIconContentDescription = applicationName,
)

/**
 * Operation of a notification whose item was deleted.
 */
private const val REMOVE_OPERATION = "REMOVE"
