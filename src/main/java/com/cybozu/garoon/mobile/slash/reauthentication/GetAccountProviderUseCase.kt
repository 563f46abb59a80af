/*
 * Reads the stored credential configuration and returns its category's account provider, or null
 * when there is no configuration or no category.
 */
package com.cybozu.garoon.mobile.slash.reauthentication

import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import javax.inject.Inject

class GetAccountProviderUseCase @Inject constructor(
    private val credentialLoader: CredentialConfigurationLoader,
) {
    operator fun invoke(): AccountProvider? = credentialLoader.loadConfig()?.category?.accountProvider
}
