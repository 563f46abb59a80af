/*
 * Converts a notification response into the domain NotificationItem. The nested Creator, File and
 * NotificationIdentifier classes mirror the response's nested objects. toNotificationItem parses
 * the timestamps, resolves the avatar, file and mobile links against an optional base URL, and
 * normalizes whitespace in the title.
 */
package com.cybozu.garoon.mobile.core.network.notification

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.model.notification.NotificationItem

import java.net.URL

import kotlin.time.Instant

data class NotificationItemResponse(
    val body: String?,
    val createdAt: String,
    val eventStartDateTime: String?,
    val creator: Creator,
    val moduleId: String,
    val spaceName: String?,
    val operation: String,
    val title: String,
    val file: File?,
    val hasAttachment: Boolean?,
    val isUrgent: Boolean?,
    val facilityApprovalInvalid: Boolean?,
    val url: String,
    val mobileUrl: String,
    val notificationIdentifier: NotificationIdentifier,
) {
    data class Creator(
        val id: String,
        val name: String,
        val avatarUrl: String,
    )
    data class File(
        val label: String,
        val url: String,
    )
    /**
     * Maps field by field to the model's module, submodule and item.
     */
    data class NotificationIdentifier(
        val module: String,
        val submodule: String,
        val item: String,
    )
}

fun NotificationItemResponse.toNotificationItem(baseUrl: URL?) = NotificationItem(
    body = body.orEmpty(),
    createdAt = Instant.parse(createdAt),
    eventStartDateTime = eventStartDateTime?.let { Instant.parse(it) },
    creator.name,
    baseUrl?.resolveOrNull(creator.avatarUrl),
    moduleId = moduleId,
    spaceName = spaceName,
    operation = operation,
    title = REGEX_WHITESPACE.replace(title, " ").trim(),
    file = file?.let {
        NotificationItem.File(
            label = it.label,
            url = baseUrl?.resolveOrNull(it.url),
        )
    },
    hasAttachment = hasAttachment,
    isUrgent = isUrgent,
    facilityApprovalInvalid = facilityApprovalInvalid,
    url = baseUrl?.resolveOrNull(mobileUrl),
    notificationIdentifier = NotificationIdentifier(
        module = notificationIdentifier.module,
        submodule = notificationIdentifier.submodule,
        item = notificationIdentifier.item,
    ),
)

/**
 * The character class adds the ideographic space and two Hangul fillers to \s, so a run that mixes
 * them with ordinary whitespace collapses as a single match.
 */
private val REGEX_WHITESPACE = Regex(
    """[\s""" +
        "\u3000" + // IDEOGRAPHIC SPACE
        "\uFFA0" + // HALFWIDTH HANGUL FILLER
        "\u3164" + // HANGUL FILLER
        "]+",
)
