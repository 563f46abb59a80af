/*
 * Wraps a downstream collector so that only authenticated auth states reach it; every other state
 * is dropped without emitting anything.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(collector: FlowCollector<AuthState.HasCredential.Authenticated>) : FlowCollector<AuthState> {
    private val downstream = collector

    public override suspend fun emit(value: AuthState) {
        if (value is AuthState.HasCredential.Authenticated) {
            downstream.emit(value)
        }
    }
}
