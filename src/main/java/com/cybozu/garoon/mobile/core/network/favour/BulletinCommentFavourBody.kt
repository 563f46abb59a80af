/*
 * Request body naming a bulletin comment and its topic, plus a request token; module and type
 * default to fixed bulletin-comment values.
 */
package com.cybozu.garoon.mobile.core.network.favour

data class BulletinCommentFavourBody(
    val __REQUEST_TOKEN__: String,
    val commentId: String,
    val topicId: String,
    val module: String = "grn.bulletin",
    val type: String = "bulletin_comment"
)
