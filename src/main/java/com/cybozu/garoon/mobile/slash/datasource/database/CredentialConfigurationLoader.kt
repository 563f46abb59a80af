package com.cybozu.garoon.mobile.slash.datasource.database

/**
 * The return type is non-null, so implementations must return a configuration or throw.
 */
interface CredentialConfigurationLoader {
  fun loadConfig(): CredentialConfiguration
}
