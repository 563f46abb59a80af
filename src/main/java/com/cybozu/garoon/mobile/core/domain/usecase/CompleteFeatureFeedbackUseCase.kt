/*
 * Marks the feedback request tied to the given trigger as completed by passing it straight to the
 * repository, with no checks of its own.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import javax.inject.Inject

class CompleteFeatureFeedbackUseCase @Inject constructor(
    private val featureFeedbackRequestRepository: FeatureFeedbackRequestRepository,
) {
    suspend operator fun invoke(trigger: FeatureFeedbackTrigger) {
        featureFeedbackRequestRepository.markCompleted(trigger)
    }
}
