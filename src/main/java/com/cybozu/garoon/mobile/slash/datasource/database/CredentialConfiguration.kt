/*
 * Builds a serializable CredentialConfiguration that pairs a server URL with a credential
 * category. The category is chosen from the session protection setting. There are two factory
 * functions, one for Cybozu username/password sign-in and one for SAML IdP sign-in. Each wraps its
 * account in an AccountProvider and maps the protection kind to the matching category variant.
 */
package com.cybozu.garoon.mobile.slash.datasource.database

import com.cybozu.garoon.mobile.core.model.serializer.URLSerializer
import com.cybozu.garoon.mobile.slash.connection_setting.SessionProtectionConfiguration
import kotlinx.serialization.Serializable
import java.net.URL

/**
 * The URL goes through URLSerializer because kotlinx.serialization has no built-in serializer for
 * java.net.URL.
 */
@Serializable
data class CredentialConfiguration(
  val environment: @Serializable(with = URLSerializer::class) URL,
  val category: CredentialCategory,
)

fun createCredentialConfigurationFromCybozu(
  username: String,
  password: String,
  url: URL,
  protectionConfiguration: SessionProtectionConfiguration,
  additionalVerification: CybozuAccount.AdditionalVerification = CybozuAccount.AdditionalVerification.None,
): CredentialConfiguration {
  val cybozu =
    AccountProvider.Cybozu(
      CybozuAccount(username, password, additionalVerification),
    )
  /**
   * As an expression, this when must cover every protection kind, so a new kind has to be mapped
   * here before it will compile.
   */
  val category =
    when (protectionConfiguration) {
      SessionProtectionConfiguration.None ->
        CredentialCategory.Simple(
          cybozu,
        )

      is SessionProtectionConfiguration.Basic ->
        CredentialCategory.Basic(
          basicAuthenticationConfiguration = protectionConfiguration.configuration,
          cybozu,
        )

      is SessionProtectionConfiguration.ClientCertificate ->
        CredentialCategory.ClientCertificate(
          clientCertificateConfiguration = protectionConfiguration.configuration,
          cybozu,
        )
    }
  return CredentialConfiguration(
    environment = url,
    category = category,
  )
}

fun createCredentialConfigurationFromSAMLIdP(
  url: URL,
  username: String,
  protectionConfiguration: SessionProtectionConfiguration,
): CredentialConfiguration {
  // Only the username is kept, as an ID, because this path carries no password.
  val idp =
    AccountProvider.SamlIdp(
      CybozuAccount.ID(username),
    )
  // Client certificate protection throws IllegalStateException here, so callers must rule that
  // case out before calling.
  val category =
    when (protectionConfiguration) {
      SessionProtectionConfiguration.None -> CredentialCategory.Simple(idp)
      is SessionProtectionConfiguration.Basic ->
        CredentialCategory.Basic(
          protectionConfiguration.configuration,
          idp,
        )
      // Client certificates are not supported for SAML IdP sign-in
      is SessionProtectionConfiguration.ClientCertificate -> throw IllegalStateException()
    }
  return CredentialConfiguration(
    environment = url,
    category = category,
  )
}
