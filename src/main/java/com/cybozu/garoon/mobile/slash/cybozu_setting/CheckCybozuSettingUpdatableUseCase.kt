/*
 * Checks whether a CybozuSetting may replace the stored credential configuration, returning
 * normally when allowed and throwing a CybozuSettingUpdateError when not. Checks run in order:
 * host, then account provider and username, then whether a certificate is present, so the first
 * mismatch found is the one reported.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader

import javax.inject.Inject

class CheckCybozuSettingUpdatableUseCase @Inject constructor(
  private val credentialConfigurationLoader: CredentialConfigurationLoader,
) {
  @Throws(
    CybozuSettingUpdateError.DifferentEnvironment::class,
    CybozuSettingUpdateError.DifferentUsername::class,
    CybozuSettingUpdateError.NotContainedClientCertificate::class,
    CybozuSettingUpdateError.UnsupportedClientCertificate::class,
  )
  operator fun invoke(cybozuSetting: CybozuSetting) {
    // With no stored configuration there is nothing to conflict with, so any setting passes.
    val config = credentialConfigurationLoader.loadConfig() ?: return
    // Only the URL host is compared, so settings differing just in scheme, port or path still pass
    // this check.
    if (config.environment.host != cybozuSetting.environment.host) {
      throw CybozuSettingUpdateError.DifferentEnvironment
    }
    when (val accountProvider = config.category.accountProvider) {
      is AccountProvider.Cybozu -> {
        val cybozuAccount = accountProvider.cybozuAccount
        if (cybozuAccount.username != cybozuSetting.username) {
          throw CybozuSettingUpdateError.DifferentUsername
        }
      }
      is AccountProvider.SamlIdp -> {
        // A SAML account can never be updated this way, whatever the incoming setting holds.
        throw CybozuSettingUpdateError.UnsupportedClientCertificate
      }
    }
    // A stored client-certificate configuration cannot be replaced by a setting without a
    // certificate.
    if (config.category is CredentialCategory.ClientCertificate &&
      cybozuSetting is CybozuSetting.UsernameOnly
    ) {
      throw CybozuSettingUpdateError.NotContainedClientCertificate
    }
  }
}
