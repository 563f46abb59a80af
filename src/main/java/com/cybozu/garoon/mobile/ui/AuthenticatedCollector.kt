/*
 * Turns every received auth state into one Boolean for the wrapped collector, keeping the upstream
 * order and count.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class AuthenticatedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        // Any state that is not Authenticated yields false.
        val isAuthenticated = value is AuthState.HasCredential.Authenticated
        downstream.emit(isAuthenticated)
    }
}
