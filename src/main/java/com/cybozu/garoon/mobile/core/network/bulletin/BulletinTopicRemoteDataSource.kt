/*
 * Wraps each bulletin topic endpoint of BulletinTopicService in a suspend function that switches
 * to the injected dispatcher before making the call, so callers may use it from any coroutine
 * context. Each method unwraps the domain id classes into their raw id values. The two write
 * operations also pack the caller's request token into a request body. The service is fetched from
 * the Provider inside every call rather than in the constructor, and no state is held between
 * calls, so the methods can be called in any order.
 */
package com.cybozu.garoon.mobile.core.network.bulletin

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Calls the bulletin topic API on the IO dispatcher.
 */
class BulletinTopicRemoteDataSource @Inject constructor(
    private val bulletinTopicService: Provider<BulletinTopicService>,
    @Dispatcher(GaroonDispatchers.IO) private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Returns one page of a category's topics; limit and offset are passed through unchanged, so
     * the caller drives paging using hasNext in the response.
     */
    suspend fun fetch(categoryId: BulletinCategoryId, limit: Int, offset: Int): BulletinTopicResponse =
        withContext(coroutineDispatcher) {
            bulletinTopicService.get().getTopics(categoryId.id, limit, offset)
        }

    /**
     * isRead is nullable and is forwarded as-is, including null.
     */
    suspend fun getTopic(
        topicId: BulletinTopicId,
        isRead: Boolean?
    ): BulletinTopicDetailResponse =
        withContext(coroutineDispatcher) {
            bulletinTopicService.get().getTopic(topicId.id, isRead)
        }

    /**
     * Submits the chosen survey options for a topic, keeping the order of answerIds; an empty list
     * maps to an empty id list rather than being rejected here.
     */
    suspend fun answerSurvey(
        topicId: BulletinTopicId,
        answerIds: List<BulletinSurveyOptionId>,
        requestToken: String
    ): BulletinSurveyAnswerResponse = withContext(coroutineDispatcher) {
        // The request token goes in the body under the __REQUEST_TOKEN__ field, next to the raw
        // option id values.
        val body = BulletinSurveyAnswerBody(
            __REQUEST_TOKEN__ = requestToken,
            answerIds = answerIds.map { it.id }
        )
        bulletinTopicService.get().answerSurvey(topicId.id, body)
    }

    /**
     * Marks a topic as read; only normal completion or a thrown exception reaches the caller.
     */
    suspend fun readTopic(topicId: BulletinTopicId, requestToken: String): Unit =
        withContext(coroutineDispatcher) {
            bulletinTopicService.get().readTopic(
                topicId.id,
                BulletinTopicReadBody(requestToken)
            )
        }

    /**
     * The parameter order here is offset then limit, the reverse of fetch, and the service
     * receives them in that same order.
     */
    suspend fun getSurveyRespondents(
        topicId: BulletinTopicId,
        optionId: BulletinSurveyOptionId,
        offset: Int,
        limit: Int
    ): BulletinSurveyRespondentsResponse =
        withContext(coroutineDispatcher) {
            bulletinTopicService.get().getSurveyRespondents(
                topicId.id,
                optionId.id,
                offset,
                limit
            )
        }
}
