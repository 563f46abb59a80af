/*
 * Converts one page of schedule event comments from the network shape into the domain
 * ScheduleEventComments. The public extension maps each comment and wraps the cursor string as a
 * ScheduleEventCommentId. Each comment's conversion caps mentions at three, builds a Favour only
 * when both like fields are present, and resolves creator avatar and attachment URLs against
 * baseUrl. A malformed permalink becomes null rather than failing the conversion.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentCreator
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComments

import java.net.MalformedURLException
import java.net.URL

import kotlin.time.Instant

data class ScheduleEventCommentsResponse(
    val hasNext: Boolean,
    val cursor: String?,
    val comments: List<Comment>
) {
    /**
     * The nullable fields may be absent from the payload; the mapping below supplies defaults or
     * drops values for them.
     */
    data class Comment(
        val id: String,
        val body: String,
        val createdAt: String,
        val creator: Creator,
        val mentions: Mentions?,
        val isLiked: Boolean?,
        val likeCount: Int?,
        val attachments: List<Attachment>?,
        val deletable: Boolean,
        val permalink: String
    ) {
        data class Attachment(
            val name: String,
            val url: String,
            val contentType: String,
            val size: String
        )

        data class Creator(
            val id: String,
            val name: String,
            val isLoginUser: Boolean?,
            val isInvalidUser: Boolean?,
            val isNotUsingApp: Boolean?,
            val avatarUrl: String?
        )

        /**
         * When hasNext is true, the server holds more mentions than items carries, which also sets
         * hasMoreMentions.
         */
        data class Mentions(
            val items: List<ScheduleEventCommentMentionResponse>,
            val hasNext: Boolean
        )
    }
}

/**
 * Upper bound on mentions kept per comment; any beyond it only set hasMoreMentions.
 */
private const val SHOWN_MENTIONS_COUNT: Int = 3

fun ScheduleEventCommentsResponse.toScheduleEventComments(
    baseUrl: URL?,
): ScheduleEventComments =
    ScheduleEventComments(
        comments = comments.map { it.toScheduleEventComment(baseUrl) },
        cursor = cursor?.let { ScheduleEventCommentId(it) },
        hasNext = hasNext,
    )

private fun ScheduleEventCommentsResponse.Comment.toScheduleEventComment(
    baseUrl: URL?,
): ScheduleEventComment {
    // Items that toMentionTarget maps to null are dropped before the cap and size check, so five
    // items with one null give four targets, three shown, hasMoreMentions true.
    val mentionTargets =
        mentions?.items
            ?.mapNotNull { it.toMentionTarget() }
            ?: emptyList()
    // Instant.parse throws on a malformed createdAt, which aborts the whole list mapping; favour
    // stays null if either isLiked or likeCount is missing.
    return ScheduleEventComment(
        id = ScheduleEventCommentId(id),
        body = body,
        creator = creator.toScheduleEventCommentCreator(baseUrl),
        createdAt = Instant.parse(createdAt),
        mentions = mentionTargets.take(SHOWN_MENTIONS_COUNT),
        hasMoreMentions = mentions?.hasNext == true || mentionTargets.size > SHOWN_MENTIONS_COUNT,
        favour =
            isLiked?.let { liked ->
                likeCount?.let { count -> Favour(isLiked = liked, likeCount = count) }
            },
        attachments =
            attachments
                ?.mapNotNull { attachment -> attachment.toAttachmentFile(baseUrl) }
                ?: listOf(),
        deletable = deletable,
        permalink = toPermalink(),
    )
}

/**
 * Returns null instead of propagating MalformedURLException, so a bad permalink does not discard
 * the comment.
 */
private fun ScheduleEventCommentsResponse.Comment.toPermalink(): URL? {
    try {
        return URL(permalink)
    } catch (_: MalformedURLException) {
        return null
    }
}

private fun ScheduleEventCommentsResponse.Comment.Creator.toScheduleEventCommentCreator(
    baseUrl: URL?,
): ScheduleEventCommentCreator {
    // A missing isInvalidUser counts as invalid; avatarUrl is set only when both flags are
    // explicitly false.
    return ScheduleEventCommentCreator(
        id = UserId(id),
        name = name,
        isLoginUser = isLoginUser ?: false,
        isInvalidUser = isInvalidUser ?: true,
        isNotUsingApp = isNotUsingApp ?: false,
        avatarUrl =
            (isInvalidUser == false && isNotUsingApp == false)
                .takeIf { it }
                ?.let {
                    // With a null baseUrl the avatar stays null even for a valid user using the
                    // app.
                    baseUrl?.resolveOrNull(avatarUrl)
                },
    )
}

/**
 * Returns null when baseUrl is null or resolveOrNull gives null, and the caller's mapNotNull then
 * drops the attachment; a size that is not a whole number, such as "12KB", becomes null.
 */
private fun ScheduleEventCommentsResponse.Comment.Attachment.toAttachmentFile(baseUrl: URL?): AttachmentFile? {
    val url =
        baseUrl?.resolveOrNull(url) ?: return null
    return AttachmentFile(
        name = name,
        url = url,
        contentType = contentType,
        size = size.toLongOrNull(),
    )
}
