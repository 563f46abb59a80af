/*
 * Takes the option list returned after a survey answer and writes it into the current topic detail
 * state. It then clears the answering flag and logs an analytics event. The update copies each
 * nested level down to the survey and keeps its Single or Multiple kind.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurvey
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SurveyAnswerCollector(
    private val viewModel: BulletinDetailViewModel,
) : FlowCollector<List<BulletinSurveyOption>> {
    override suspend fun emit(value: List<BulletinSurveyOption>) {
        // If the state is not Success, or the topic has no survey, the lambda returns the state
        // unchanged.
        viewModel._topicUiState.update { state ->
            (state as? BulletinTopicDetailUiState.Success)?.let { success ->
                success.uiTopicDetail.topicDetail.survey?.let { survey ->
                    success.copy(
                        uiTopicDetail = success.uiTopicDetail.copy(
                            topicDetail = success.uiTopicDetail.topicDetail.copy(
                                survey = when (survey) {
                                    is BulletinSurvey.Single -> survey.copy(options = value)
                                    is BulletinSurvey.Multiple -> survey.copy(options = value)
                                },
                            ),
                        ),
                    )
                }
            } ?: state
        }
        // These two steps run even when no survey was updated above.
        viewModel.isAnsweringSurvey = false
        Firebase.analytics.logEvent("respond_survey", null)
    }
}
