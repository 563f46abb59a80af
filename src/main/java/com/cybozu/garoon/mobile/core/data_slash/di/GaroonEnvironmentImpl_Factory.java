/*
 * Builds GaroonEnvironmentImpl objects for Dagger from a CredentialConfigurationLoader obtained
 * through a provider; create captures the provider, and get resolves it and delegates to
 * newInstance.
 */
package com.cybozu.garoon.mobile.core.data_slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GaroonEnvironmentImpl_Factory implements Factory<GaroonEnvironmentImpl> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private GaroonEnvironmentImpl_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  /**
   * Each call constructs a new GaroonEnvironmentImpl; the factory stores no result, so repeated
   * calls share the loader only if the provider returns the same one.
   */
  @Override
  public GaroonEnvironmentImpl get() {
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  public static GaroonEnvironmentImpl_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new GaroonEnvironmentImpl_Factory(credentialConfigurationLoaderProvider);
  }

  public static GaroonEnvironmentImpl newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new GaroonEnvironmentImpl(credentialConfigurationLoader);
  }
}
