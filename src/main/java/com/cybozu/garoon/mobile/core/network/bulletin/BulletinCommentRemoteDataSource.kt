/*
 * Lists, posts and deletes comments on a bulletin topic by calling a bulletin comment service.
 * Each method switches to the injected IO dispatcher, turns the id wrapper types into their raw
 * ids, and gets the service from its provider only inside that context. The two write calls also
 * send a request token in their request body.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.search.Member
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BulletinCommentRemoteDataSource @Inject constructor(
    private val bulletinCommentService: Provider<BulletinCommentService>,
    @Dispatcher(garoonDispatcher = GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * The cursor is optional: null is passed on as a null cursor, and the limit is forwarded
     * without any range check. The result is whatever getComments returns.
     */
    suspend fun fetch(
        topicId: BulletinTopicId,
        cursor: BulletinCommentId?,
        limit: Int,
    ) = withContext(coroutineDispatcher) {
        // The provider is resolved inside withContext, so getting the service also happens on the
        // IO dispatcher.
        bulletinCommentService.get().getComments(
            topicId = topicId.id,
            cursor = cursor?.id,
            limit = limit,
        )
    }

    /**
     * The upload token is sent in the body's fileUploadToken field, and each optional argument left at its
     * default is passed as null.
     */
    suspend fun createComment(
        requestToken: String,
        topicId: BulletinTopicId,
        data: String,
        attachmentIds: List<String>? = null,
        fileUploadToken: String? = null,
        mentions: List<Member>? = null,
        replyTargetCommentId: BulletinCommentId? = null,
    ): Unit = withContext(coroutineDispatcher) {
        // The reply target is sent as the body's commentId. A null mention list stays null, while
        // an empty list is sent as an empty list.
        bulletinCommentService.get().createComment(
            topicId = topicId.id,
            body = BulletinCommentCreateBody(
                __REQUEST_TOKEN__ = requestToken,
                data = data,
                attachmentIds = attachmentIds,
                fileUploadToken = fileUploadToken,
                commentId = replyTargetCommentId?.id,
                mention = mentions?.map { mention ->
                    when (mention) {
                        is Member.User -> {
                            // This when is used as a value with no else branch, so each Member
                            // subtype must have a branch here. Users are sent as "USER".
                            BulletinCommentCreateBody.MentionBody(
                                id = mention.id.value,
                                type = "USER",
                            )
                        }

                        is Member.Organization -> {
                            // Organizations are sent with the type "GROUP".
                            BulletinCommentCreateBody.MentionBody(
                                id = mention.id.value,
                                type = "GROUP",
                            )
                        }

                        is Member.Role -> {
                            // Roles are sent with the type "STATIC_ROLE".
                            BulletinCommentCreateBody.MentionBody(
                                id = mention.id.value,
                                type = "STATIC_ROLE",
                            )
                        }
                    }
                },
            ),
        )
    }

    suspend fun deleteComment(
        requestToken: String,
        topicId: BulletinTopicId,
        commentId: BulletinCommentId,
    ): Unit = withContext(coroutineDispatcher) {
        // Only the request token goes in the body; the topic and comment ids are passed as
        // separate arguments.
        bulletinCommentService.get().deleteComment(
            topicId = topicId.id,
            commentId = commentId.id,
            body = BulletinCommentDeleteBody(
                __REQUEST_TOKEN__ = requestToken,
            ),
        )
    }
}
