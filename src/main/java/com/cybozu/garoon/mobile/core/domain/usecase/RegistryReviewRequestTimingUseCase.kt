/*
 * Records when a review request becomes due: the current instant plus a fixed delay, stored
 * through the repository.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.ReviewRequestTimingRepository
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RegistryReviewRequestTimingUseCase @Inject constructor(
  private val reviewRequestTimingRepository: ReviewRequestTimingRepository
) {
  suspend operator fun invoke() {
    val delayTime = Clock.System.now().plus(REVIEW_REQUEST_TIMING_DELAY)
    reviewRequestTimingRepository.updateReviewRequestTiming(delayTime)
  }

  companion object {
    /**
     * Thirty days, so a call made at noon on day 1 stores noon on day 31 as the due instant.
     */
    private val REVIEW_REQUEST_TIMING_DELAY: Duration = 30.toDuration(DurationUnit.DAYS)
  }
}
