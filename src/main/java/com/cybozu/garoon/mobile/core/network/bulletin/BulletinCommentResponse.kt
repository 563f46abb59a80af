/*
 * Converts the bulletin comment list API response into domain models. toBulletinComments maps each
 * Comment through the private helpers below. The same baseUrl is passed to the creator and
 * attachment conversions, so a null baseUrl removes every avatar and attachment. A malformed
 * permalink becomes null, but a malformed createdAt makes Instant.parse throw and fails the whole
 * conversion.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComments
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinMention
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinRawBody
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import java.net.MalformedURLException
import java.net.URL
import kotlin.time.Instant

/**
 * 掲示板コメント一覧APIのレスポンスデータモデル。
 */
data class BulletinCommentResponse(
    val hasNext: Boolean,
    val cursor: String?,
    val comments: List<Comment>
) {
    /**
     * The like count and attachment size arrive as strings and are parsed only during mapping. The
     * comment number stays a string.
     */
    data class Comment(
        val id: String,
        val number: String,
        val body: String,
        val rawBody: RawBody,
        val createdAt: String,
        val creator: Creator,
        val isUnread: Boolean,
        val mentions: List<Mention>,
        val isLiked: Boolean?,
        val likeCount: String?,
        val attachments: List<Attachment>?,
        val deletable: Boolean,
        val permalink: String
    ) {
        data class RawBody(
            val content: String,
            val format: String
        )

        data class Mention(
            val id: String,
            val name: String
        )

        data class Creator(
            val id: String,
            val name: String,
            val isLoginUser: Boolean?,
            val isInvalidUser: Boolean?,
            val isNotUsingApp: Boolean?,
            val avatarUrl: String?
        )

        data class Attachment(
            val name: String,
            val url: String,
            val contentType: String,
            val size: String
        )
    }
}

/**
 * An attachment whose URL does not resolve against baseUrl is dropped from the list. A missing
 * attachments list becomes an empty list. The cursor is wrapped as a BulletinCommentId.
 */
fun BulletinCommentResponse.toBulletinComments(baseUrl: URL?): BulletinComments {
    return BulletinComments(
        comments = comments.map { comment ->
            BulletinComment(
                id = BulletinCommentId(comment.id),
                number = comment.number,
                body = comment.body,
                rawBody = when {
                    // Any format other than exactly "html" is kept as plain text, including
                    // unknown or differently cased values.
                    comment.rawBody.format == "html" -> BulletinRawBody.Html(comment.rawBody.content)
                    else -> BulletinRawBody.Text(comment.rawBody.content)
                },
                creator = comment.creator.toBulletinCommentCreator(baseUrl = baseUrl),
                createdAt = Instant.parse(comment.createdAt),
                mentions = comment.mentions.map { it.toBulletinMention() },
                isUnread = comment.isUnread,
                favour = when {
                    // Favour is built only when both fields are present. A likeCount such as "abc"
                    // gives a count of 0.
                    comment.isLiked == null || comment.likeCount == null -> null
                    else -> Favour(
                        isLiked = comment.isLiked,
                        likeCount = comment.likeCount.toIntOrNull() ?: 0,
                    )
                },
                attachments = comment.attachments?.mapNotNull { it.toAttachmentFile(baseUrl) }
                    ?: emptyList(),
                deletable = comment.deletable,
                permalink = comment.toPermalink(),
            )
        },
        cursor = cursor?.let { BulletinCommentId(it) },
        hasNext = hasNext,
    )
}

/**
 * A bad permalink yields null for that comment instead of failing the conversion of the whole
 * list.
 */
private fun BulletinCommentResponse.Comment.toPermalink(): URL? {
    return try {
        URL(permalink)
    } catch (_: MalformedURLException) {
        null
    }
}

/**
 * Only the display name is kept; the mention id is discarded.
 */
private fun BulletinCommentResponse.Comment.Mention.toBulletinMention(): BulletinMention {
    return BulletinMention(name = name)
}

/**
 * Missing flags default as shown below. A missing isInvalidUser counts as invalid (true).
 */
private fun BulletinCommentResponse.Comment.Creator.toBulletinCommentCreator(baseUrl: URL?): BulletinCommentCreator {
    return BulletinCommentCreator(
        id = UserId(id),
        name = name,
        isLoginUser = isLoginUser ?: false,
        isInvalidUser = isInvalidUser ?: true,
        isNotUsingApp = isNotUsingApp ?: false,
        avatarUrl = when {
            // The avatar is resolved only when both flags are explicitly false. If isInvalidUser
            // is null, the avatar is null even though the user was not reported invalid.
            isInvalidUser == false && isNotUsingApp == false && baseUrl != null -> baseUrl.resolveOrNull(avatarUrl)
            else -> null
        },
    )
}

/**
 * Returns null when baseUrl is null or resolveOrNull gives null, and the caller then drops the
 * attachment. A non-numeric size becomes a null size.
 */
private fun BulletinCommentResponse.Comment.Attachment.toAttachmentFile(baseUrl: URL?): AttachmentFile? {
    return baseUrl?.resolveOrNull(url)?.let { absoluteUrl ->
        AttachmentFile(
            name = name,
            url = absoluteUrl,
            contentType = contentType,
            size = size.toLongOrNull(),
        )
    }
}
