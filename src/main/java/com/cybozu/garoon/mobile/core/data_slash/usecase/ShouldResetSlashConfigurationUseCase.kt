/*
 * Decides whether a failure calls for a configuration reset: it does when the throwable, or its
 * immediate cause, is an unexpected credential-configuration error or an unexpected
 * auth-step-param error.
 */
package com.cybozu.garoon.mobile.core.data_slash.usecase

import com.cybozu.garoon.mobile.core.domain.usecase.ShouldResetConfigurationUseCase
import com.cybozu.garoon.mobile.slash.datasource.database.UnexpectedAuthStepParamError
import com.cybozu.garoon.mobile.slash.datasource.database.UnexpectedCredentialConfigurationError

import javax.inject.Inject

class ShouldResetSlashConfigurationUseCase @Inject constructor() : ShouldResetConfigurationUseCase {
    override fun invoke(throwable: Throwable): Boolean {
        if (isUnexpectedError(throwable)) {
            return true
        }
        // Only one level of nesting is checked, so an unexpected error wrapped twice returns
        // false.
        throwable.cause?.takeIf { isUnexpectedError(it) }?.let {
            return true
        }
        return false
    }

    private fun isUnexpectedError(throwable: Throwable): Boolean {
        return (throwable is UnexpectedCredentialConfigurationError) ||
            throwable is UnexpectedAuthStepParamError
    }
}
