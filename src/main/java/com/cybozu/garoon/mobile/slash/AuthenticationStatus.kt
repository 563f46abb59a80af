package com.cybozu.garoon.mobile.slash

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken

/**
 * Success uses Nothing as P, so it fits any AuthenticationStatus<P>. Next holds the pending step,
 * bounded to AuthenticationAdditionalProcess.
 */
sealed class AuthenticationStatus<out P> {
    // When the authentication is succeeded, the system keeps requestToken and credentialConfiguration
    data class Success(
        val requestToken: RequestToken,
        val credentialConfiguration: CredentialConfiguration,
    ) : AuthenticationStatus<Nothing>()

    // When the authentication process is not finished, the system keeps the next process(P)
    data class Next<out P : AuthenticationAdditionalProcess>(
        val process: P,
    ) : AuthenticationStatus<P>()
}
