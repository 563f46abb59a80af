/*
 * Stops a SAML credential update from switching to a different user. It compares the SAML account
 * ID of the new configuration with that of the saved one. It throws DifferentUser when they
 * differ, and passes when nothing is saved.
 */
package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount

import javax.inject.Inject

class CheckSAMLUpdatableUseCase @Inject constructor(
    private val credentialConfigurationLoader: CredentialConfigurationLoader,
) {

    operator fun invoke(newConfig: CredentialConfiguration) {
        val existingConfig = credentialConfigurationLoader.loadConfig() ?: return
        // Two Cybozu-provider configurations both yield null and so match. A saved Cybozu
        // configuration compared with a new SAML one does not match, so it throws.
        if (newConfig.getSamlAccountId() != existingConfig.getSamlAccountId()) {
            throw SAMLAuthenticationUpdateError.DifferentUser
        }
    }
}

/**
 * Yields the identity provider's account ID for SAML, or null for a Cybozu account provider.
 */
internal fun CredentialConfiguration.getSamlAccountId(): CybozuAccount.ID? {
    return when (val provider = category.accountProvider) {
        is AccountProvider.Cybozu -> null
        is AccountProvider.SamlIdp -> provider.id
    }
}
