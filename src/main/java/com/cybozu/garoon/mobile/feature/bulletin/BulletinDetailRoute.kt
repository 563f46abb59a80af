/*
 * Serializable destination data for opening a bulletin topic's detail, where the topic and origin
 * are required, while the notification identifier and comment-scroll flag default to null and
 * false.
 */
package com.cybozu.garoon.mobile.feature.bulletin

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.navigation.BulletinDetailNavigateFrom
import kotlinx.serialization.Serializable

/**
 * Every property type must itself be serializable for the kotlinx.serialization plugin to compile
 * this class.
 */
@Serializable
data class BulletinDetailRoute(
    val topicId: BulletinTopicId,
    val notificationIdentifier: NotificationIdentifier? = null,
    val scrollToComment: Boolean = false,
    val navigateFrom: BulletinDetailNavigateFrom,
)
