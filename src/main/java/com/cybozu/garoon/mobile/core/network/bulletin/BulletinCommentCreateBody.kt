/*
 * Request body for creating a bulletin comment, with optional attachments, file upload token,
 * comment id and mentions.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

data class BulletinCommentCreateBody(
    val __REQUEST_TOKEN__: String,
    val data: String,
    val attachmentIds: List<String>?,
    val fileUploadToken: String?,
    val commentId: String?,
    val mention: List<MentionBody>?,
) {

    /**
     * Each mention pairs an id with a type string.
     */
    data class MentionBody(
        val id: String,
        val type: String,
    )
}
