package com.cybozu.garoon.mobile.core.network.notification

/**
 * Nullable fields stay nullable in the model, except body, which becomes empty.
 */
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
