/*
 * Reports the login state by trying to load a stored credential configuration. The result is
 * LoggedIn when one is found and LoggedOut when the loader returns null.
 */
package com.cybozu.garoon.mobile.slash

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader

import javax.inject.Inject

class GetSlashAuthStateUseCase @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
) {
    operator fun invoke(): SlashAuthState {
        val credentialConfig = credentialConfigurationLoader.loadConfig()

        // Only the presence of a configuration matters here; its contents are not inspected.
        return if (credentialConfig == null) {
            SlashAuthState.LoggedOut
        } else {
            SlashAuthState.LoggedIn
        }
    }
}
