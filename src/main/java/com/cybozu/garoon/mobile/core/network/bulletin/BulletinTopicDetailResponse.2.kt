package com.cybozu.garoon.mobile.core.network.bulletin

/**
 * Detail of a bulletin topic as returned by the server.
 */
data class BulletinTopicDetailResponse(
    val id: String,
    val categoryId: String,
    val subject: String,
    val bodyMentions: List<BodyMention>,
    val body: String,
    val rawBody: RawBody,
    val attachments: List<Attachment>,
    val manuallySender: String?,
    val creator: String,
    val createdAt: String,
    val updater: String,
    val updatedAt: String,
    val categoryPath: List<String>,
    val publicPeriod: PublicPeriod?,
    val isUnread: Boolean,
    val isExpired: Boolean,
    val canPostComment: Boolean,
    val survey: Survey?,
    val favourName: String?,
    val isLiked: Boolean?,
    val likeCount: String?,
) {
    data class BodyMention(val id: String, val name: String)

    data class RawBody(val content: String, val format: String)

    /**
     * Size stays the server's string, so parse it before comparing or summing.
     */
    data class Attachment(
        val name: String,
        val url: String,
        val contentType: String,
        val size: String,
    )

    /**
     * Either bound may be null, so code reading a period must handle a missing start or end.
     */
    data class PublicPeriod(val start: String?, val end: String?)

    data class Survey(
        val id: Long,
        val title: String,
        val type: String,
        val status: String,
        val respondentVisibility: String,
        val options: List<Option>,
    ) {
        /**
         * Each option has its own selection flag and response count.
         */
        data class Option(
            val id: Long,
            val label: String,
            val responseCount: Long,
            val isSelected: Boolean,
        )
    }
}
