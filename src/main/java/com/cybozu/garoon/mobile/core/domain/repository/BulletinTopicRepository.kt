/*
 * Suspending contract over bulletin topics: paged listing by category, detail for one topic,
 * marking it read, and answering its survey with paged respondents. The calls that change state,
 * readTopic and answerSurvey, take a requestToken.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyRespondents
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopics

public interface BulletinTopicRepository {
    public suspend fun getTopics(
        categoryId: BulletinCategoryId,
        limit: Int,
        offset: Int,
    ): BulletinTopics

    /**
     * isRead is nullable, so a caller may pass no read flag at all.
     */
    public suspend fun getTopic(topicId: BulletinTopicId, isRead: Boolean?): BulletinTopicDetail

    public suspend fun readTopic(topicId: BulletinTopicId, requestToken: String)

    /**
     * Takes the chosen option ids and returns a list of survey options.
     */
    public suspend fun answerSurvey(
        topicId: BulletinTopicId,
        answerIds: List<BulletinSurveyOptionId>,
        requestToken: String,
    ): List<BulletinSurveyOption>

    /**
     * Here offset comes before limit, unlike getTopics; named arguments keep the two from being
     * swapped.
     */
    public suspend fun getSurveyRespondents(
        topicId: BulletinTopicId,
        optionId: BulletinSurveyOptionId,
        offset: Int,
        limit: Int,
    ): BulletinSurveyRespondents
}
