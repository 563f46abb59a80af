package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnauthenticatedFlow(private val source: Flow<AuthState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(UnauthenticatedMappingCollector(collector))
    }
}
