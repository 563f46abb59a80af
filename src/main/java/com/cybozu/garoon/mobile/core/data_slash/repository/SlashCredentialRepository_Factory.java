/*
 * Builds SlashCredentialRepository objects for Dagger from an AuthStepParamStore and a
 * CredentialStore, each reached through a provider. create keeps both providers, and get resolves
 * them and builds the repository through newInstance.
 */
package com.cybozu.garoon.mobile.core.data_slash.repository;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlashCredentialRepository_Factory implements Factory<SlashCredentialRepository> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private final Provider<CredentialStore> credentialStoreProvider;

  /**
   * Only create calls this, so the factory receives its two providers together.
   */
  private SlashCredentialRepository_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public SlashCredentialRepository get() {
    // The auth step store is resolved first, then the credential store, matching the constructor's
    // parameter order; every call constructs a fresh repository.
    return newInstance(authStepParamStoreProvider.get(), credentialStoreProvider.get());
  }

  public static SlashCredentialRepository_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    return new SlashCredentialRepository_Factory(authStepParamStoreProvider, credentialStoreProvider);
  }

  public static SlashCredentialRepository newInstance(AuthStepParamStore authStepParamStore,
      CredentialStore credentialStore) {
    return new SlashCredentialRepository(authStepParamStore, credentialStore);
  }
}
