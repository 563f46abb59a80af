/*
 * Persists a successful login's request token and credential configuration together in a single
 * call to CredentialStore. Because this is a suspend function, it must be called from a coroutine.
 */
package com.cybozu.garoon.mobile.slash

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore
import com.cybozu.garoon.mobile.slash.datasource.network.login.RequestToken

import javax.inject.Inject

class SaveCredentialUseCase @Inject constructor(
    private val credentialStore: CredentialStore,
) {
    suspend operator fun invoke(
        requestToken: RequestToken,
        config: CredentialConfiguration,
    ) {
        credentialStore.save(requestToken, config)
    }
}
