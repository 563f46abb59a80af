/*
 * Logs out by delegating to the session deauthenticator and suspends until that call returns; any
 * exception it throws reaches the caller.
 */
package com.cybozu.garoon.mobile.core.data_slash.usecase

import com.cybozu.garoon.mobile.core.domain.usecase.LogoutUseCase
import com.cybozu.garoon.mobile.slash.logout.SessionDeauthenticator

import javax.inject.Inject

class SlashLogoutUseCase @Inject constructor(
    private val sessionDeauthenticator: SessionDeauthenticator
) : LogoutUseCase {
    override suspend operator fun invoke() {
        sessionDeauthenticator.logout()
    }
}
