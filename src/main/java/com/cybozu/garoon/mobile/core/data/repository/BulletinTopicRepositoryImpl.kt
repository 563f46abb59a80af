/*
 * Implements the bulletin topic repository as a thin layer over the remote data source. Each
 * method forwards its arguments and maps the response to a domain model. The topic detail and
 * survey-respondent mappers receive the environment's base URL, while the topic-list and
 * survey-option mappers get none. Marking a topic read returns nothing, and no errors are caught
 * or retried here.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.BulletinTopicRepository
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondents
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopics
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinSurveyOptions
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinSurveyRespondents
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinTopicDetail
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinTopicRemoteDataSource
import com.cybozu.garoon.mobile.core.network.bulletin.toBulletinTopics

import javax.inject.Inject

internal class BulletinTopicRepositoryImpl @Inject constructor(
    private val bulletinTopicRemoteDataSource: BulletinTopicRemoteDataSource,
    private val garoonEnvironment: GaroonEnvironment,
) : BulletinTopicRepository {

    /**
     * All arguments are named because this method takes limit before offset, while
     * getSurveyRespondents takes offset before limit. Positional calls could swap them unnoticed.
     */
    override suspend fun getTopics(categoryId: BulletinCategoryId, limit: Int, offset: Int): BulletinTopics {
        return bulletinTopicRemoteDataSource.fetch(
            categoryId = categoryId,
            limit = limit,
            offset = offset,
        ).toBulletinTopics()
    }

    /**
     * isRead may be null and is passed through unchanged. The detail mapper gets the base URL for
     * this result.
     */
    override suspend fun getTopic(topicId: BulletinTopicId, isRead: Boolean?): BulletinTopicDetail {
        return bulletinTopicRemoteDataSource.getTopic(
            topicId = topicId,
            isRead = isRead,
        ).toBulletinTopicDetail(garoonEnvironment.baseUrl)
    }

    /**
     * The result comes from the survey answer response itself, mapped to options, so the caller
     * gets updated options without refetching the topic.
     */
    override suspend fun answerSurvey(
        topicId: BulletinTopicId,
        answerIds: List<BulletinSurveyOptionId>,
        requestToken: String,
    ): List<BulletinSurveyOption> {
        return bulletinTopicRemoteDataSource.answerSurvey(
            topicId = topicId,
            answerIds = answerIds,
            requestToken = requestToken,
        ).toBulletinSurveyOptions()
    }

    /**
     * Needs a requestToken like the other writes and returns Unit from the data source.
     */
    override suspend fun readTopic(topicId: BulletinTopicId, requestToken: String) {
        return bulletinTopicRemoteDataSource.readTopic(topicId = topicId, requestToken = requestToken)
    }

    override suspend fun getSurveyRespondents(
        topicId: BulletinTopicId,
        optionId: BulletinSurveyOptionId,
        offset: Int,
        limit: Int,
    ): BulletinSurveyRespondents {
        // The base URL goes to a mapper parameter named environment. Offset and limit are
        // forwarded without validation.
        return bulletinTopicRemoteDataSource.getSurveyRespondents(
            topicId = topicId,
            optionId = optionId,
            offset = offset,
            limit = limit,
        ).toBulletinSurveyRespondents(environment = garoonEnvironment.baseUrl)
    }
}
