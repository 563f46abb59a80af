/*
 * Models a page of bulletin topics from the Garoon API and maps it onto the domain BulletinTopics
 * type. Each raw Topic is converted field by field: string ids are wrapped in BulletinTopicId and
 * UserId, the numeric unread code becomes a BulletinTopicReadStatus, and the notification time
 * text is parsed into an Instant. hasNext is copied through unchanged, so paging callers can
 * decide whether to ask for another page.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopic
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicCreator
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicReadStatus
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopics
import kotlin.time.Instant

/**
 * A page of bulletin topics returned by the Garoon API, with a flag
 * telling whether more topics are available.
 */
data class BulletinTopicResponse(
    val hasNext: Boolean,
    val topics: List<Topic>
) {
    /**
     * unread is a numeric code rather than a flag, and notificationTime stays as text until
     * toBulletinTopics converts both.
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

/**
 * Instant.parse throws on any notificationTime it cannot parse, so one malformed topic makes the
 * whole page conversion fail.
 */
fun BulletinTopicResponse.toBulletinTopics(): BulletinTopics = BulletinTopics(
    bulletinTopics = this.topics.map { topic ->
        BulletinTopic(
            hasFile = topic.hasFile,
            id = BulletinTopicId(topic.id),
            creator = BulletinTopicCreator(
                name = topic.creator.name,
                userId = UserId(topic.creator.userId)
            ),
            subject = topic.subject,
            // -1: unread since creation, 1: unread since modification, anything else: read
            readStatus = when (topic.unread) {
                -1 -> BulletinTopicReadStatus.CREATED_UNREAD
                // Any other value falls through to READ; for example, both 0 and 2 map to READ.
                1 -> BulletinTopicReadStatus.MODIFIED_UNREAD
                else -> BulletinTopicReadStatus.READ
            },
            notificationTime = Instant.parse(topic.notificationTime)
        )
    },
    hasNext = this.hasNext
)
