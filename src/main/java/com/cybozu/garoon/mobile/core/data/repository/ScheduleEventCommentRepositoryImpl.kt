/*
 * Adapts the schedule event comment remote data source to the domain repository interface. Each
 * method forwards its arguments to one remote call and, where a value comes back, converts the
 * network response into domain types. Listing comments and reading a comment's mentions are plain
 * reads, while creating and deleting comments also carry a request token supplied by the caller.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComments
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventCommentRemoteDataSource
import com.cybozu.garoon.mobile.core.network.schedule.toMentionTargets
import com.cybozu.garoon.mobile.core.network.schedule.toScheduleEventComments
import kotlinx.datetime.LocalDate
import javax.inject.Inject

class ScheduleEventCommentRepositoryImpl @Inject constructor(
    private val scheduleEventCommentRemoteDataSource: ScheduleEventCommentRemoteDataSource,
    private val environment: GaroonEnvironment,
) : ScheduleEventCommentRepository {
    /**
     * The cursor may be null and the limit is passed as given, so paging is left to the remote
     * source.
     */
    override suspend fun getComments(eventId: ScheduleEventId, cursor: ScheduleEventCommentId?, limit: Int): ScheduleEventComments {
        val response = scheduleEventCommentRemoteDataSource.fetch(eventId, cursor, limit)
        // The environment's base URL is handed to the conversion together with the response, so
        // the mapping receives the address of the connected server.
        return response.toScheduleEventComments(environment.baseUrl)
    }

    override suspend fun createComment(
        requestToken: String,
        eventId: ScheduleEventId,
        date: LocalDate?,
        data: String,
        attachmentIds: List<String>?,
        fileUploadToken: String?,
        mentions: List<MentionTarget>?,
    ): ScheduleEventId {
        val response =
            scheduleEventCommentRemoteDataSource.createComment(
                requestToken,
                eventId,
                date,
                data,
                attachmentIds,
                fileUploadToken,
                mentions,
            )
        // Only the event id from the response is returned, wrapped as a ScheduleEventId, so the
        // new comment's id is not passed back to the caller.
        return ScheduleEventId(response.eventId)
    }

    override suspend fun deleteComment(requestToken: String, eventId: ScheduleEventId, commentId: ScheduleEventCommentId) {
        scheduleEventCommentRemoteDataSource.deleteComment(requestToken, eventId, commentId)
    }

    override suspend fun getCommentMentions(eventId: ScheduleEventId, commentId: ScheduleEventCommentId): List<MentionTarget> {
        val response = scheduleEventCommentRemoteDataSource.fetchMentions(eventId, commentId)
        return response.toMentionTargets()
    }
}
