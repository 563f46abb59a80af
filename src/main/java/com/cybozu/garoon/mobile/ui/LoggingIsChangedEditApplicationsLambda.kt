/*
 * Forwards whether the home applications were changed, together with the auth state, to the view
 * model's Firebase user-properties repository.
 */
package com.cybozu.garoon.mobile.ui

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

class LoggingIsChangedEditApplicationsLambda(viewModel: MainViewModel) {
    private val model = viewModel

    public suspend operator fun invoke(authState: AuthState, it: Boolean) {
        model.firebaseUserPropertiesRepository.setIsChangeHomeApplications(authState, it)
    }
}
