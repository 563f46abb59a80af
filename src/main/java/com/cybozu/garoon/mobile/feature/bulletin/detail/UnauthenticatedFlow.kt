/*
 * Maps each AuthState from the wrapped flow to true exactly when it is AuthState.Unauthenticated,
 * one Boolean per upstream value.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnauthenticatedFlow(private val flow: Flow<AuthState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { collector.emit(it is AuthState.Unauthenticated) }
    }
}
