/*
 * Like the comment body, but names only the topic, with type bulletin_body.
 */
package com.cybozu.garoon.mobile.core.network.favour

data class BulletinTopicFavourBody(
    val __REQUEST_TOKEN__: String,
    val topicId: String,
    val module: String = "grn.bulletin",
    val type: String = "bulletin_body"
)
