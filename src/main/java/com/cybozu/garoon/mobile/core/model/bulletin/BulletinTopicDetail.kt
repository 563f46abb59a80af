/*
 * Gathers the full content of a single bulletin topic: subject, body with mentions, attachments,
 * creator and updater, timestamps, category path, and read, expiry and comment-permission flags.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import kotlin.time.Instant

/**
 * Keeps body and rawBody side by side, and allows null for updater, publicPeriod, survey,
 * favourName and favour.
 */
data class BulletinTopicDetail(
    val id: BulletinTopicId,
    val categoryId: BulletinCategoryId,
    val subject: String,
    val bodyMentions: List<BulletinMention>,
    val body: String,
    val rawBody: BulletinRawBody,
    val attachments: List<AttachmentFile>,
    val creator: BulletinTopicDetailCreator,
    val createdAt: Instant,
    val updater: String?, // 更新者の情報
    val updatedAt: Instant,
    val categoryPath: List<String>, // 親子関係のついたカテゴリ情報
    val publicPeriod: BulletinPublicPeriod?,
    val isUnread: Boolean,
    val isExpired: Boolean,
    val canPostComment: Boolean,
    val survey: BulletinSurvey?,
    val favourName: String?,
    val favour: Favour?,
)
