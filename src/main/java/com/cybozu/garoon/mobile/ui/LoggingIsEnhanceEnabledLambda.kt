/*
 * Passes the enhance-enabled flag and the current auth state to the view model's Firebase
 * user-properties repository for recording.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

class LoggingIsEnhanceEnabledLambda(viewModel: MainViewModel) {
    private val model = viewModel

    public suspend operator fun invoke(authState: AuthState, it: Boolean) {
        model.firebaseUserPropertiesRepository.setIsEnhanceEnabled(authState, it)
    }
}
