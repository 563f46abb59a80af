/*
 * Suspending contract to read, post and delete comments on one bulletin topic; both writes carry a
 * requestToken, and reads page by a comment-id cursor rather than an offset.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComments
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.search.Member

public interface BulletinCommentRepository {
    public suspend fun getComments(
        topicId: BulletinTopicId,
        cursor: BulletinCommentId?,
        limit: Int,
    ): BulletinComments

    /**
     * Only requestToken, topicId and data are required; attachment ids, upload token, mentions and
     * reply target default to null, so a call can omit them.
     */
    public suspend fun createComment(
        requestToken: String,
        topicId: BulletinTopicId,
        data: String,
        attachmentIds: List<String>? = null,
        fileUploadToken: String? = null,
        mentions: List<Member>? = null,
        replyTargetCommentId: BulletinCommentId? = null,
    )

    public suspend fun deleteComment(
        requestToken: String,
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
    )
}
