package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Cursor is nullable, so check it before requesting another page.
 */
data class ScheduleEventCommentsResponse(
    val hasNext: Boolean,
    val cursor: String?,
    val comments: List<Comment>
) {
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
        /**
         * Size is kept as a string, so parse it before comparing or adding.
         */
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
         * Items may be only some of the mentions; hasNext tells whether more exist beyond this
         * list.
         */
        data class Mentions(
            val items: List<ScheduleEventCommentMentionResponse>,
            val hasNext: Boolean
        )
    }
}
