/*
 * Holds one bulletin comment as an immutable value that groups its id, creator, body, mentions,
 * attachments, and optional favour and permalink.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.URL
import kotlin.time.Instant

/**
 * As a data class, two comments are equal only when every field matches, including isUnread and
 * favour.
 */
data class BulletinComment(
    val id: BulletinCommentId,
    val number: String,
    val body: String,
    val rawBody: BulletinRawBody,
    val creator: BulletinCommentCreator,
    val createdAt: Instant,
    val mentions: List<BulletinMention>,
    val isUnread: Boolean,
    val favour: Favour?,
    /**
     * コメントに添付されたファイル一覧。
     */
    val attachments: List<AttachmentFile>,
    val deletable: Boolean,
    val permalink: URL?,
)
