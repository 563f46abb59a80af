package com.cybozu.garoon.mobile.core.model.bulletin_widget

import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class WidgetBulletinNotices(
    val notices: List<Notice>,
    val unreadAllCount: Int,
    val updateTime: Instant,
) {
    fun isEmpty(): Boolean = notices.isEmpty()

    @Serializable
    data class Notice(
        val title: String,
        val creator: String,
        val body: String,
        val createdAt: Instant,
        val notificationIdentifier: NotificationIdentifier,
        val scrollToComment: Boolean,
        val hasAttachment: Boolean,
    )
}
