/*
 * Sends the ids of the chosen survey options for the view model's topic, with a request token, and
 * returns the option list the repository gives back.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption

internal class SubmitSurveyAnswer(
    private val viewModel: BulletinDetailViewModel,
    private val options: List<BulletinSurveyOption>,
) {
    suspend operator fun invoke(): List<BulletinSurveyOption> {
        // The token is fetched first, because the answer call needs it.
        val requestToken = viewModel.authContextRepository.getRequestToken()
        return viewModel.bulletinTopicRepository.answerSurvey(
            topicId = viewModel.topicId,
            answerIds = options.map { it.id },
            requestToken = requestToken,
        )
    }
}
