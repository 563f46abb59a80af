package com.cybozu.garoon.mobile.core.network.bulletin

/**
 * 掲示板コメント一覧APIのレスポンスデータモデル。
 */
data class BulletinCommentResponse(
    val hasNext: Boolean,
    val cursor: String?,
    val comments: List<Comment>
) {
    /**
     * number and likeCount stay strings, so numeric use needs parsing. Null isLiked, likeCount or
     * attachments differs from false, zero or an empty list.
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

        /**
         * A null flag is distinct from false.
         */
        data class Creator(
            val id: String,
            val name: String,
            val isLoginUser: Boolean?,
            val isInvalidUser: Boolean?,
            val isNotUsingApp: Boolean?,
            val avatarUrl: String?
        )

        /**
         * size is a string; parse it before any arithmetic.
         */
        data class Attachment(
            val name: String,
            val url: String,
            val contentType: String,
            val size: String
        )
    }
}
