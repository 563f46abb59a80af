package com.cybozu.garoon.mobile.feature.notification

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import kotlinx.coroutines.flow.FlowCollector

internal class UnauthenticatedMappingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        downstream.emit(value is AuthState.Unauthenticated)
    }
}
