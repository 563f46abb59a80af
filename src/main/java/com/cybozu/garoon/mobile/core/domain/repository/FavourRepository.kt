/*
 * Favours on schedule events, bulletin topics and their comments: four suspending favour calls
 * return a Favour, and four getItems overloads return FavourUsers. The overloads differ only by id
 * types, so the target read depends on which id types are passed.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.favour.FavourUsers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId

public interface FavourRepository {
    /**
     * Each favour call takes a requestToken; the comment variants also need the parent event or
     * topic id.
     */
    public suspend fun favourScheduleEvent(eventId: ScheduleEventId, requestToken: String): Favour
    public suspend fun favourScheduleEventComment(
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
        requestToken: String,
    ): Favour

    public suspend fun favourBulletinTopic(topicId: BulletinTopicId, requestToken: String): Favour
    public suspend fun favourBulletinComment(
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
        requestToken: String,
    ): Favour

    /**
     * limit defaults to 100 in every getItems overload; this one takes an event id alone, with no
     * comment id.
     */
    public suspend fun getItems(
        eventId: ScheduleEventId,
        limit: Int = 100,
    ): FavourUsers

    public suspend fun getItems(
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
        limit: Int = 100,
    ): FavourUsers

    public suspend fun getItems(
        topicId: BulletinTopicId,
        limit: Int = 100,
    ): FavourUsers

    public suspend fun getItems(
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
        limit: Int = 100,
    ): FavourUsers
}
