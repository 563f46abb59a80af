/*
 * Connects the domain favour repository to a remote data source for bulletin topics, bulletin
 * comments, schedule events and schedule event comments. Each favour method forwards the target
 * ids and a request token, then converts the network response with toFavour. Each getItems
 * overload fetches up to limit favouring users and converts them with toFavourUsers, passing the
 * environment's base URL. The class keeps no state beyond its two injected collaborators, so its
 * calls need no particular order.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.favour.FavourUsers
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.network.favour.FavourRemoteDataSource
import com.cybozu.garoon.mobile.core.network.favour.toFavour
import com.cybozu.garoon.mobile.core.network.favour.toFavourUsers

import javax.inject.Inject

/**
 * environment is read inside each getItems call, so the base URL current at that moment is used
 * for the conversion.
 */
class FavourRepositoryImpl @Inject constructor(
    private val favourRemoteDataSource: FavourRemoteDataSource,
    private val environment: GaroonEnvironment,
) : FavourRepository {

    override suspend fun favourBulletinTopic(topicId: BulletinTopicId, requestToken: String): Favour {
        return favourRemoteDataSource.favourBulletinTopic(topicId, requestToken).toFavour()
    }

    override suspend fun favourBulletinComment(
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
        requestToken: String,
    ): Favour {
        // The data source takes the request token first here, while this method receives it last.
        return favourRemoteDataSource.favourBulletinComment(requestToken, topicId, commentId).toFavour()
    }

    /**
     * The overload is chosen by argument types: a topic id alone lists users for the topic.
     */
    override suspend fun getItems(topicId: BulletinTopicId, limit: Int): FavourUsers {
        return favourRemoteDataSource.getItems(topicId, limit).toFavourUsers(environment.baseUrl)
    }

    /**
     * Adding a comment id lists users for that comment instead.
     */
    override suspend fun getItems(
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
        limit: Int,
    ): FavourUsers {
        return favourRemoteDataSource.getItems(topicId, commentId, limit).toFavourUsers(environment.baseUrl)
    }

    override suspend fun favourScheduleEvent(eventId: ScheduleEventId, requestToken: String): Favour {
        return favourRemoteDataSource.favourScheduleEvent(eventId, requestToken).toFavour()
    }

    /**
     * These schedule event overloads follow the same topic and comment split as the bulletin ones.
     */
    override suspend fun getItems(eventId: ScheduleEventId, limit: Int): FavourUsers {
        return favourRemoteDataSource.getItems(eventId, limit).toFavourUsers(environment.baseUrl)
    }

    override suspend fun favourScheduleEventComment(
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
        requestToken: String,
    ): Favour {
        return favourRemoteDataSource.favourScheduleEventComment(eventId, commentId, requestToken).toFavour()
    }

    override suspend fun getItems(
        eventId: ScheduleEventId,
        commentId: ScheduleEventCommentId,
        limit: Int,
    ): FavourUsers {
        return favourRemoteDataSource.getItems(eventId, commentId, limit).toFavourUsers(environment.baseUrl)
    }
}
