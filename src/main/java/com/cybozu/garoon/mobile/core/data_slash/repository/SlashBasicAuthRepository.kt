/*
 * Supplies the Basic authentication username and password from the stored credential
 * configuration. It returns null when no configuration exists or its category is not Basic.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository

import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import javax.inject.Inject

class SlashBasicAuthRepository
@Inject
constructor(private val credentialConfigurationLoader: CredentialConfigurationLoader) :
  BasicAuthRepository {
  override fun load(): BasicAuth? {
    val configuration = credentialConfigurationLoader.loadConfig() ?: return null
    // Only the Basic category carries a basicAuthenticationConfiguration, so Simple and
    // ClientCertificate fall to the else branch.
    return when (val category = configuration.category) {
      is CredentialCategory.Basic ->
        category.basicAuthenticationConfiguration.let {
          BasicAuth(username = it.username, password = it.password)
        }
      else -> null
    }
  }
}
