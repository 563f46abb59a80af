/*
 * Names a target item as one of four serializable variants: bulletin topics, their comments,
 * schedule events and their comments. Because the interface is sealed, a `when` over it is
 * exhaustive.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavourType {

    @Serializable
    data class BulletinTopic(val topicId: BulletinTopicId) : FavourType

    /**
     * Comment variants carry their parent's id alongside their own, here the topic id.
     */
    @Serializable
    data class BulletinComment(
        val topicId: BulletinTopicId,
        val commentId: BulletinCommentId
    ) : FavourType

    @Serializable
    data class ScheduleEvent(val eventId: ScheduleEventId) : FavourType

    @Serializable
    data class ScheduleEventComment(
        val eventId: ScheduleEventId,
        val commentId: ScheduleEventCommentId
    ) : FavourType
}
