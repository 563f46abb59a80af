/*
 * Builds a client-certificate identity from the stored configuration. load returns null unless the
 * category is ClientCertificate, and otherwise passes the Base64 PFX data and password to
 * createIdentity. createIdentity loads it as a PKCS12 keystore and pairs a private key with its
 * X.509 chain, and decoding or loading errors propagate as exceptions.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository

import android.util.Base64
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.inject.Inject

class SlashIdentityRepository
@Inject
constructor(private val credentialConfigurationLoader: CredentialConfigurationLoader) :
  IdentityRepository {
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

internal fun createIdentity(pfxBase64: String, pfxPassword: String): Identity? {
  val decoded = Base64.decode(pfxBase64, Base64.DEFAULT)
  ByteArrayInputStream(decoded).use {
    val keyStore = KeyStore.getInstance("PKCS12")
    // The same password opens the keystore here and each key entry below.
    keyStore.load(it, pfxPassword.toCharArray())
    var identity: Identity? = null
    // The last alias holding a private key determines the identity
    for (alias: String in keyStore.aliases()) {
      // Aliases with no entry, or with an entry that is not a private key entry, are skipped.
      val entry =
        keyStore.getEntry(
          alias,
          KeyStore.PasswordProtection(pfxPassword.toCharArray())) as? KeyStore.PrivateKeyEntry
          ?: continue
      val key = entry.privateKey
      val chain = keyStore.getCertificateChain(alias)
      // Any certificate in the chain that is not X.509 is dropped.
      val certificates = chain.filterIsInstance<X509Certificate>()
      identity = Identity(privateKey = key, certificates = certificates)
    }
    // Stays null when no alias holds a private key, for example a PFX that holds only
    // certificates.
    return identity
  }
}
