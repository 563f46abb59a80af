/*
 * Stores the review request timing as an Instant; the getter may return null and clear is
 * available.
 */
package com.cybozu.garoon.mobile.core.domain.repository

import kotlin.time.Instant

interface ReviewRequestTimingRepository {
    suspend fun updateReviewRequestTiming(instant: Instant)

    suspend fun getReviewRequestTiming(): Instant?

    suspend fun clear()
}
