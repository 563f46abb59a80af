package com.cybozu.garoon.mobile.core.model.notification

import java.net.URL
import kotlin.time.Instant

/**
 * One notification. url and file.url are already resolved against the server, and are null when
 * they could not be.
 */
data class NotificationItem(
    val body: String,
    val createdAt: Instant,
    val eventStartDateTime: Instant?,
    val creator: String,
    val avatarUrl: URL?,
    val moduleId: String,
    val spaceName: String?,
    val operation: String,
    val title: String,
    val file: File?,
    val hasAttachment: Boolean?,
    val isUrgent: Boolean?,
    val facilityApprovalInvalid: Boolean?,
    val url: URL?,
    val notificationIdentifier: NotificationIdentifier,
) {
    data class File(
        val label: String,
        val url: URL?,
    )
}
