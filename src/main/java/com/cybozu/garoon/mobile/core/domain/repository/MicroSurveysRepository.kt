/*
 * Streams micro surveys as a flow, logs a chosen answer synchronously, and offers suspend calls to
 * consume a survey, optionally as postponed, and to clear.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey
import kotlinx.coroutines.flow.Flow

interface MicroSurveysRepository {
    fun getMicroSurveys(): Flow<List<MicroSurvey>>
    fun loggingAnswer(microSurvey: MicroSurvey, choice: MicroSurvey.MultipleChoice.Choice)
    suspend fun consume(microSurvey: MicroSurvey, postponed: Boolean)
    suspend fun clear()
}
