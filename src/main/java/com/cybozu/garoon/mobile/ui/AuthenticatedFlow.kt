package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits true if the user is authenticated, false otherwise.
 */
class AuthenticatedFlow(private val source: Flow<AuthState>) : Flow<Boolean> {
    /**
     * Cold flow: every collect call re-collects source and emits one Boolean per upstream state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AuthenticatedCollector(collector))
    }
}
