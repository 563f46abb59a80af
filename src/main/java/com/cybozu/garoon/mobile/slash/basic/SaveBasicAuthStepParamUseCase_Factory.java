/*
 * Supplies SaveBasicAuthStepParamUseCase instances backed by an AuthStepParamStore. create keeps
 * the store's provider, and each get() resolves it and passes the store to newInstance, which
 * calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.basic;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveBasicAuthStepParamUseCase_Factory implements Factory<SaveBasicAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveBasicAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SaveBasicAuthStepParamUseCase get() {
    // Each call returns a new use case; the store it receives is whatever the provider returns at
    // that moment.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveBasicAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveBasicAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static SaveBasicAuthStepParamUseCase newInstance(AuthStepParamStore authStepParamStore) {
    return new SaveBasicAuthStepParamUseCase(authStepParamStore);
  }
}
