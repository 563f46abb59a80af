/*
 * Builds a RequestTokenLoader for Dagger by taking a CredentialStore from its provider and handing
 * it to SlashModule's provider method. The constructor is private, so instances of this factory
 * come only from create.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore;
import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SlashModule_ProvideRequestTokenLoaderFactory implements Factory<RequestTokenLoader> {
  private final Provider<CredentialStore> credentialStoreProvider;

  private SlashModule_ProvideRequestTokenLoaderFactory(
      Provider<CredentialStore> credentialStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public RequestTokenLoader get() {
    // The store is fetched from its provider each time get runs, and only then is the module
    // method called with it.
    return provideRequestTokenLoader(credentialStoreProvider.get());
  }

  public static SlashModule_ProvideRequestTokenLoaderFactory create(
      Provider<CredentialStore> credentialStoreProvider) {
    return new SlashModule_ProvideRequestTokenLoaderFactory(credentialStoreProvider);
  }

  public static RequestTokenLoader provideRequestTokenLoader(CredentialStore credentialStore) {
    // checkNotNullFromProvides throws if the module method returns null, so injection sites never
    // receive a null loader.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE
        .provideRequestTokenLoader(credentialStore));
  }
}
