/*
 * Narrows an auth-state flow to authenticated states by collecting the upstream through a
 * FilterIsInstanceCollector; each downstream collect starts its own upstream collection.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(flow: Flow<AuthState>) : Flow<AuthState.HasCredential.Authenticated> {
    private val upstream = flow

    public override suspend fun collect(collector: FlowCollector<AuthState.HasCredential.Authenticated>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
