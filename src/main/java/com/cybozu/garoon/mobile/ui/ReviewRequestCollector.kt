/*
 * For each authenticated state received, asks the view model whether to show the review request
 * and emits that answer downstream.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class ReviewRequestCollector(
    private val downstream: FlowCollector<Boolean>,
    private val model: MainViewModel,
) : FlowCollector<AuthState> {
    /**
     * Any other state makes the cast below throw ClassCastException, which ends the collection.
     */
    override suspend fun emit(value: AuthState) {
        // Upstream only delivers authenticated states
        value as AuthState.HasCredential.Authenticated
        downstream.emit(model.shouldShowReviewRequestUseCase())
    }
}
