/*
 * Exposes cookie clearing as a use case, delegating directly to the injected CredentialStore.
 */
package com.cybozu.garoon.mobile.slash

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore

import javax.inject.Inject

class ClearCookiesUseCase @Inject constructor(
    private val credentialStore: CredentialStore,
) {
    operator fun invoke() {
        credentialStore.clearCookies()
    }
}
