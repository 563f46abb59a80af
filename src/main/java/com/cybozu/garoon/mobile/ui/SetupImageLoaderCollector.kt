/*
 * When an authenticated state arrives, registers a factory with Coil's SingletonImageLoader that
 * returns the view model's image loader; other auth states leave Coil untouched.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import kotlinx.coroutines.flow.FlowCollector

import coil3.SingletonImageLoader

class SetupImageLoaderCollector(viewModel: MainViewModel) : FlowCollector<AuthState> {
    private val model = viewModel

    public override suspend fun emit(value: AuthState) {
        if (value is AuthState.HasCredential.Authenticated) {
            SingletonImageLoader.setSafe { model.imageLoader.get() }
        }
    }
}
