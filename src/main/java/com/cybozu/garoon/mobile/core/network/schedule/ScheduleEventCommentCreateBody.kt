package com.cybozu.garoon.mobile.core.network.schedule

/**
 * Property names are kept as written; date, attachmentIds, fileUploadToken and mentions may be
 * null.
 */
data class ScheduleEventCommentCreateBody(
    val __REQUEST_TOKEN__: String,
    val data: String,
    val date: String?,
    val attachmentIds: List<String>?,
    val fileUploadToken: String?,
    val mentions: List<MentionBody>?,
) {
    data class MentionBody(
        val id: String,
        val type: String,
    )
}
