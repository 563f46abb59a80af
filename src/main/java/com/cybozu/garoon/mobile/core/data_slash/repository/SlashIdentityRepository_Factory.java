/*
 * Produces SlashIdentityRepository objects for Dagger: create captures a
 * CredentialConfigurationLoader provider, and each get resolves it and constructs the repository
 * via newInstance.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlashIdentityRepository_Factory implements Factory<SlashIdentityRepository> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private SlashIdentityRepository_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  /**
   * Nothing is memoized, so each call returns a separate SlashIdentityRepository built with
   * whatever loader the provider yields at that moment.
   */
  @Override
  public SlashIdentityRepository get() {
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  public static SlashIdentityRepository_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new SlashIdentityRepository_Factory(credentialConfigurationLoaderProvider);
  }

  /**
   * Static, so the repository can be built without a factory when a loader is already available.
   */
  public static SlashIdentityRepository newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new SlashIdentityRepository(credentialConfigurationLoader);
  }
}
