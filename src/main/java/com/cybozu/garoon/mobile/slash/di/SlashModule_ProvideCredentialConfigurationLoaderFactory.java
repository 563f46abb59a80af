/*
 * Supplies a CredentialConfigurationLoader built from a CredentialStore. get resolves the store
 * from its provider and passes it to SlashModule.INSTANCE.provideCredentialConfigurationLoader.
 * Since the module is a static singleton, only the store provider is held.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SlashModule_ProvideCredentialConfigurationLoaderFactory implements Factory<CredentialConfigurationLoader> {
  private final Provider<CredentialStore> credentialStoreProvider;

  private SlashModule_ProvideCredentialConfigurationLoaderFactory(
      Provider<CredentialStore> credentialStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public CredentialConfigurationLoader get() {
    // The store is fetched on each call, so the loader is built around whatever store the provider
    // currently returns.
    return provideCredentialConfigurationLoader(credentialStoreProvider.get());
  }

  public static SlashModule_ProvideCredentialConfigurationLoaderFactory create(
      Provider<CredentialStore> credentialStoreProvider) {
    return new SlashModule_ProvideCredentialConfigurationLoaderFactory(credentialStoreProvider);
  }

  public static CredentialConfigurationLoader provideCredentialConfigurationLoader(
      CredentialStore credentialStore) {
    // A null loader from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideCredentialConfigurationLoader(credentialStore));
  }
}
