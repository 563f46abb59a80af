/*
 * Builds SaveCredentialUseCase from a CredentialStore provider, the same dependency that
 * ClearCookiesUseCase_Factory takes. create keeps the provider. get fetches a store on each call
 * and hands it to newInstance, which returns a new use case.
 */
package com.cybozu.garoon.mobile.slash;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveCredentialUseCase_Factory implements Factory<SaveCredentialUseCase> {
  private final Provider<CredentialStore> credentialStoreProvider;

  private SaveCredentialUseCase_Factory(Provider<CredentialStore> credentialStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public SaveCredentialUseCase get() {
    return newInstance(credentialStoreProvider.get());
  }

  public static SaveCredentialUseCase_Factory create(
      Provider<CredentialStore> credentialStoreProvider) {
    return new SaveCredentialUseCase_Factory(credentialStoreProvider);
  }

  public static SaveCredentialUseCase newInstance(CredentialStore credentialStore) {
    // Returns a new object on every call; nothing is cached.
    return new SaveCredentialUseCase(credentialStore);
  }
}
