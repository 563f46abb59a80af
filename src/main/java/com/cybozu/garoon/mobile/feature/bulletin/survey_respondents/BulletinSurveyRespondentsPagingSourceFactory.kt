/*
 * Dagger assisted factory that builds a respondents paging source for a given topic and option,
 * with the repository supplied by injection.
 */
package com.cybozu.garoon.mobile.feature.bulletin.survey_respondents

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOptionId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicId

import dagger.assisted.AssistedFactory

@AssistedFactory
interface BulletinSurveyRespondentsPagingSourceFactory {
    fun create(
        topicId: BulletinTopicId,
        optionId: BulletinSurveyOptionId,
    ): BulletinSurveyRespondentsPagingSource
}
