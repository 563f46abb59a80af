/*
 * Builds ClearCookiesUseCase from a CredentialStore provider. create wraps the provider. Each get
 * reads the provider once and passes the store to newInstance, which constructs a new use case.
 */
package com.cybozu.garoon.mobile.slash;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClearCookiesUseCase_Factory implements Factory<ClearCookiesUseCase> {
  private final Provider<CredentialStore> credentialStoreProvider;

  private ClearCookiesUseCase_Factory(Provider<CredentialStore> credentialStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public ClearCookiesUseCase get() {
    // Nothing is cached here, so every get returns a separate use case object.
    return newInstance(credentialStoreProvider.get());
  }

  public static ClearCookiesUseCase_Factory create(
      Provider<CredentialStore> credentialStoreProvider) {
    return new ClearCookiesUseCase_Factory(credentialStoreProvider);
  }

  public static ClearCookiesUseCase newInstance(CredentialStore credentialStore) {
    return new ClearCookiesUseCase(credentialStore);
  }
}
