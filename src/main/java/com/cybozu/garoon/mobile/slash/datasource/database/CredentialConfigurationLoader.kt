package com.cybozu.garoon.mobile.slash.datasource.database

/**
 * Returns null when no configuration is stored.
 */
interface CredentialConfigurationLoader {
  fun loadConfig(): CredentialConfiguration?
}
