package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits, for each authenticated state, whether the review request should be shown.
 */
class ReviewRequestFlow(private val source: Flow<AuthState>, private val model: MainViewModel) : Flow<Boolean> {
    /**
     * Every upstream state triggers a new shouldShowReviewRequestUseCase call, and results are not
     * cached between emissions.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ReviewRequestCollector(collector, model))
    }
}
