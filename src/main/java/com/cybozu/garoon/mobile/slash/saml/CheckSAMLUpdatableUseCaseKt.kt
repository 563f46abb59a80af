@file:JvmName("CheckSAMLUpdatableUseCaseKt")

package com.cybozu.garoon.mobile.slash.saml

import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount

/**
 * Returns the IdP account ID for SAML configurations and null for Cybozu accounts.
 */
internal fun CredentialConfiguration.getSamlAccountId(): CybozuAccount.ID? {
    return when (val provider = category.accountProvider) {
        is AccountProvider.Cybozu -> null
        is AccountProvider.SamlIdp -> provider.id
    }
}
