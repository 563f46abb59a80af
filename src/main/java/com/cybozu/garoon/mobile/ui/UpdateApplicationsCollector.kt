/*
 * Refreshes the available applications on each authenticated state it receives; it uses no data
 * from the state, only its arrival.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

class UpdateApplicationsCollector(viewModel: MainViewModel) : FlowCollector<AuthState.HasCredential.Authenticated> {
    private val model = viewModel

    public override suspend fun emit(value: AuthState.HasCredential.Authenticated) {
        model.updateAvailableApplications()
    }
}
