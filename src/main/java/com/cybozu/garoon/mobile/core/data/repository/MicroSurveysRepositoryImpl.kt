/*
 * Combines the remotely configured micro surveys with the survey ids stored locally as hidden, so
 * callers only see surveys not yet hidden. It also passes consume and clear calls through to the
 * local source and sends a chosen answer to Firebase Analytics.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurvey.MultipleChoice.Choice
import com.cybozu.garoon.mobile.core.network.remote_config.MicroSurveysRemoteDataSource
import com.cybozu.garoon.mobile.database.MicroSurveysLocalDataSource
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class MicroSurveysRepositoryImpl @Inject constructor(
    private val remoteDataSource: MicroSurveysRemoteDataSource,
    private val localDataSource: MicroSurveysLocalDataSource,
) : MicroSurveysRepository {

    /**
     * The flow emits only once both sources have emitted, then again on each new emission from
     * either. Any survey whose id is in the hidden set is dropped, so an empty set passes the
     * remote list through unchanged.
     */
    override fun getMicroSurveys(): Flow<List<MicroSurvey>> = combine(
        remoteDataSource.microSurveys,
        localDataSource.hiddenSurveyIds,
    ) { microSurveys, hiddenSurveyIds ->
        microSurveys.filterNot { microSurvey ->
            microSurvey.id in hiddenSurveyIds
        }
    }

    /**
     * Both the survey and the postponed flag go to the local source unchanged.
     */
    override suspend fun consume(
        microSurvey: MicroSurvey,
        postponed: Boolean,
    ) = localDataSource.consume(microSurvey, postponed)

    override fun loggingAnswer(microSurvey: MicroSurvey, choice: Choice) {
        // The survey id becomes the analytics event name, and the choice key is its single "value"
        // parameter, so each survey logs under its own event name.
        Firebase.analytics.logEvent(microSurvey.id) {
            param("value", choice.key)
        }
    }

    override suspend fun clear() = localDataSource.clear()
}
