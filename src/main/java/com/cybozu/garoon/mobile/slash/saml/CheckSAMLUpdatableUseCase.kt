package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader

import javax.inject.Inject

class CheckSAMLUpdatableUseCase @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
) {

    /**
     * Throws DifferentUser when the new configuration's SAML account differs from the saved one.
     * With nothing saved, any configuration is accepted.
     */
    operator fun invoke(newConfig: CredentialConfiguration) {
        val existingConfig = credentialConfigurationLoader.loadConfig() ?: return
        // Cybozu configurations yield null, so two Cybozu configurations always match.
        if (newConfig.getSamlAccountId() != existingConfig.getSamlAccountId()) {
            throw SAMLAuthenticationUpdateError.DifferentUser
        }
    }
}
