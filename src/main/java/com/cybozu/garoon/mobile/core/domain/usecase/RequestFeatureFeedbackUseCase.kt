/*
 * Passes a feature feedback trigger straight to the repository, which raises a feedback request
 * for it; nothing is checked or filtered here.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import javax.inject.Inject

class RequestFeatureFeedbackUseCase @Inject constructor(
  private val featureFeedbackRequestRepository: FeatureFeedbackRequestRepository
) {
  suspend operator fun invoke(trigger: FeatureFeedbackTrigger) {
    featureFeedbackRequestRepository.raiseRequest(trigger)
  }
}
