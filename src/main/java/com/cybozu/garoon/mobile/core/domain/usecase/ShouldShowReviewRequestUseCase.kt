package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.repository.ReviewRequestTimingRepository

import javax.inject.Inject

import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Determines whether the review request should be shown to the user.
 */
class ShouldShowReviewRequestUseCase @Inject constructor(
    private val reviewRequestTimingRepository: ReviewRequestTimingRepository,
) {

    /**
     * Returns true if the review request should be shown.
     * The logic relies on two factors:
     * 1. If the repository contains a defined `Instant` timing (it has been scheduled).
     * 2. If the current system time has passed that scheduled timing.
     *
     * @return `true` if the current system time is equal to or greater than the
     * scheduled timing saved in the repository; `false` otherwise.
     */
    suspend operator fun invoke(): Boolean =
        (reviewRequestTimingRepository.getReviewRequestTiming() ?: Instant.DISTANT_FUTURE) <= Clock.System.now()
}
