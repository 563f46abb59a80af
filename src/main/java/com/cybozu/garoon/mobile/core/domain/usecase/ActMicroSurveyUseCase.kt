/*
 * Applies a user's action on a micro survey through the repository, but only while the survey
 * state is a Question; for any other state the call does nothing. An answer logs the chosen choice
 * and then consumes the survey as not postponed, while postponing only consumes it as postponed.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyAction
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState
import javax.inject.Inject

class ActMicroSurveyUseCase @Inject constructor(
    private val microSurveysRepository: MicroSurveysRepository,
) {
    /**
     * If loggingAnswer throws, the exception propagates before consume runs, so the survey is left
     * unconsumed.
     */
    suspend operator fun invoke(
        microSurveyAction: MicroSurveyAction,
        microSurveyState: MicroSurveyState,
    ) {
        when (microSurveyAction) {
            is MicroSurveyAction.Answered -> {
                if (microSurveyState is MicroSurveyState.Question) {
                    // The answer is logged before consuming with postponed = false; Postponed
                    // consumes with true and logs nothing.
                    microSurveysRepository.loggingAnswer(
                        microSurvey = microSurveyState.microSurvey,
                        choice = microSurveyAction.choice,
                    )
                    microSurveysRepository.consume(
                        microSurvey = microSurveyState.microSurvey,
                        postponed = false,
                    )
                }
            }
            // Postponed is matched by equality rather than by an is check, so it is a single
            // object and carries no data.
            MicroSurveyAction.Postponed -> {
                if (microSurveyState is MicroSurveyState.Question) {
                    microSurveysRepository.consume(
                        microSurvey = microSurveyState.microSurvey,
                        postponed = true,
                    )
                }
            }
        }
    }
}
