package com.cybozu.garoon.mobile.core.network.bulletin

/**
 * A page of bulletin topics returned by the Garoon API, with a flag
 * telling whether more topics are available.
 */
data class BulletinTopicResponse(
    val hasNext: Boolean,
    val topics: List<Topic>
) {
    /**
     * unread holds the raw read code and notificationTime the raw timestamp text; toBulletinTopics
     * converts both.
     */
    data class Topic(
        val hasFile: Boolean,
        val id: String,
        val creator: Creator,
        val subject: String,
        val unread: Int,
        val notificationTime: String
    )

    data class Creator(
        val name: String,
        val userId: String
    )
}
