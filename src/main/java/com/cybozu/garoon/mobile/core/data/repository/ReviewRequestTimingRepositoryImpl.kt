/*
 * Delegates storing, reading and clearing the review-request time to a local data source, reading
 * it as a one-shot value from that source's flow.
 */
package com.cybozu.garoon.mobile.core.data.repository

import com.cybozu.garoon.mobile.core.domain.repository.ReviewRequestTimingRepository
import com.cybozu.garoon.mobile.database.ReviewRequestTimingLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlin.time.Instant

internal class ReviewRequestTimingRepositoryImpl @Inject constructor(
    private val reviewRequestTimingLocalDataSource: ReviewRequestTimingLocalDataSource,
) : ReviewRequestTimingRepository {
    override suspend fun getReviewRequestTiming(): Instant? {
        // Takes the first emitted value and stops collecting; a flow that completes without
        // emitting yields null.
        return reviewRequestTimingLocalDataSource.reviewRequestTiming.firstOrNull()
    }

    override suspend fun updateReviewRequestTiming(instant: Instant) {
        reviewRequestTimingLocalDataSource.setReviewRequestTiming(instant)
    }

    override suspend fun clear() {
        reviewRequestTimingLocalDataSource.clear()
    }
}
