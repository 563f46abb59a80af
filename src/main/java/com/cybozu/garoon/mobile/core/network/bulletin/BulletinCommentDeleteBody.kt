/*
 * Request body for deleting a bulletin comment, carrying only the __REQUEST_TOKEN__ value.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

data class BulletinCommentDeleteBody(
    val __REQUEST_TOKEN__: String,
)
