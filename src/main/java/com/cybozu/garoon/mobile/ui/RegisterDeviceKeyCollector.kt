/*
 * On authenticated states, registers the device key through the view model's auth-recovery call,
 * discarding both the completion and any error.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class RegisterDeviceKeyCollector(viewModel: MainViewModel) : FlowCollector<AuthState> {
    private val model = viewModel

    public override suspend fun emit(value: AuthState) {
        // Each authenticated emission starts a new registration; other states do nothing.
        if (value is AuthState.HasCredential.Authenticated) {
            model.authRecoveryCall(
                RegisterDeviceKeyLambda(model)::invoke,
                collector = RegisterDeviceKeyCompletionCollector,
                onError = RegisterDeviceKeyErrorLambda()::invoke,
            )
        }
    }
}
