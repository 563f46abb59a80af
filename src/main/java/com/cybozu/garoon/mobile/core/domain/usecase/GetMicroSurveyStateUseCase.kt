/*
 * Produces the micro-survey state: the first survey from the repository paired with the device id,
 * but only when the device locale language is Japanese, otherwise Empty.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.DeviceIdRepository
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository
import com.cybozu.garoon.mobile.core.model.micro_survey.MicroSurveyState

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class GetMicroSurveyStateUseCase @Inject constructor(
    microSurveysRepository: MicroSurveysRepository,
    private val deviceLocaleRepository: DeviceLocaleRepository,
    private val deviceIdRepository: DeviceIdRepository,
) {
    /**
     * Only the first survey is used and an empty list maps to null; mapLatest drops an unfinished
     * deviceId lookup when a newer survey list arrives.
     */
    private val question: Flow<MicroSurveyState.Question?> =
        microSurveysRepository.getMicroSurveys().mapLatest { surveys ->
            val survey = surveys.getOrNull(0) ?: return@mapLatest null
            val deviceId = deviceIdRepository.deviceId()
            MicroSurveyState.Question(survey, deviceId)
        }

    private fun isJapanese(): Boolean {
        val locale = deviceLocaleRepository.deviceLocale
        return (locale?.language == Locale.JAPAN.language)
    }

    /**
     * The locale is read on each emission, not observed, so a locale change alone emits nothing; a
     * null locale counts as not Japanese.
     */
    operator fun invoke(): Flow<MicroSurveyState> =
        question.mapLatest { question ->
            if (!isJapanese()) return@mapLatest MicroSurveyState.Empty
            question ?: MicroSurveyState.Empty
        }
}
