/*
 * Implements the bulletin comment repository by handing each operation to the remote data source.
 * Fetched data is turned into the domain comment list, with the injected environment's base URL
 * passed to the mapper. Create and delete pass their arguments through unchanged and return
 * nothing. The class keeps no state beyond its two injected dependencies, and it catches no
 * exceptions from the data source.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.BulletinCommentRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComments
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCommentRemoteDataSource
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinComments

import javax.inject.Inject

internal class BulletinCommentRepositoryImpl @Inject constructor(
    private val bulletinCommentRemoteDataSource: BulletinCommentRemoteDataSource,
    private val environment: GaroonEnvironment,
) : BulletinCommentRepository {

    /**
     * Reads one page of comments for a topic. The cursor may be null and is forwarded as given.
     * The limit is not checked here, so the data source applies any range rules.
     */
    override suspend fun getComments(
        topicId: BulletinTopicId,
        cursor: BulletinCommentId?,
        limit: Int,
    ): BulletinComments {
        // Mapping runs only after the fetch returns. environment.baseUrl is read at call time
        // rather than stored.
        return bulletinCommentRemoteDataSource.fetch(
            topicId = topicId,
            cursor = cursor,
            limit = limit,
        ).toBulletinComments(environment.baseUrl)
    }

    /**
     * Every write takes a requestToken. Attachments, upload token, mentions and reply target may
     * each be null and are sent exactly as received.
     */
    override suspend fun createComment(
        requestToken: String,
        topicId: BulletinTopicId,
        data: String,
        attachmentIds: List<String>?,
        fileUploadToken: String?,
        mentions: List<Member>?,
        replyTargetCommentId: BulletinCommentId?,
    ) {
        return bulletinCommentRemoteDataSource.createComment(
            requestToken = requestToken,
            topicId = topicId,
            data = data,
            attachmentIds = attachmentIds,
            fileUploadToken = fileUploadToken,
            mentions = mentions,
            replyTargetCommentId = replyTargetCommentId,
        )
    }

    override suspend fun deleteComment(
        requestToken: String,
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
    ) {
        // Deletion needs both the topic and the comment id, and any error raised by the data
        // source reaches the caller.
        return bulletinCommentRemoteDataSource.deleteComment(
            requestToken = requestToken,
            topicId = topicId,
            commentId = commentId,
        )
    }
}
