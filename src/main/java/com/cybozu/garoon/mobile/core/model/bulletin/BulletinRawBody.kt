package com.cybozu.garoon.mobile.core.model.bulletin

/**
 * Represents the raw body of a bulletin post, which can be either HTML or plain text.
 */
sealed interface BulletinRawBody {
    /**
     * The subtype records whether content is HTML or plain text; the string itself carries no
     * marker.
     */
    val content: String
    data class Html(override val content: String) : BulletinRawBody
    data class Text(override val content: String) : BulletinRawBody
}
