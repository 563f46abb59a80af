/*
 * Produces SlashBasicAuthRepository objects for Dagger; the only dependency is a
 * CredentialConfigurationLoader, resolved from a stored provider when get runs and passed on by
 * newInstance.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlashBasicAuthRepository_Factory implements Factory<SlashBasicAuthRepository> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private SlashBasicAuthRepository_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  /**
   * Returns a new repository per call; whether callers share one loader is decided by the
   * provider, since this factory caches nothing.
   */
  @Override
  public SlashBasicAuthRepository get() {
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  public static SlashBasicAuthRepository_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new SlashBasicAuthRepository_Factory(credentialConfigurationLoaderProvider);
  }

  /**
   * Usable without Dagger wiring when a loader is already at hand.
   */
  public static SlashBasicAuthRepository newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new SlashBasicAuthRepository(credentialConfigurationLoader);
  }
}
