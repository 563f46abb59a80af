/*
 * Carries the summary fields of one bulletin topic, such as creator, subject, read status,
 * attachment flag and notification time.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import kotlin.time.Instant

data class BulletinTopic(
    val hasFile: Boolean,
    val id: BulletinTopicId,
    val creator: BulletinTopicCreator,
    val subject: String,
    val readStatus: BulletinTopicReadStatus,
    val notificationTime: Instant,
)
