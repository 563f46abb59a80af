package com.cybozu.garoon.mobile.core.data_slash.repository

import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import javax.inject.Inject

class SlashIdentityRepository
@Inject
constructor(private val credentialConfigurationLoader: CredentialConfigurationLoader) :
  IdentityRepository {
  // Only a ClientCertificate configuration yields an identity; anything else returns null. The
  // result may still be null when the bundle holds no private key entry.
  override fun load(): Identity? {
    val configuration = credentialConfigurationLoader.loadConfig() ?: return null
    return when (val category = configuration.category) {
      is CredentialCategory.ClientCertificate ->
        category.clientCertificateConfiguration.let {
          createIdentity(pfxBase64 = it.pfxBase64, pfxPassword = it.pfxPassword)
        }
      else -> null
    }
  }
}
