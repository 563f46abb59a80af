/*
 * Supplies LoadBasicAuthStepParamUseCase instances backed by an AuthStepParamStore. create stores
 * the store's provider, and each get() resolves that provider again and passes the result to
 * newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.basic;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadBasicAuthStepParamUseCase_Factory implements Factory<LoadBasicAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadBasicAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadBasicAuthStepParamUseCase get() {
    // A new use case is built on every call; whether it shares a store with earlier ones depends
    // only on what the provider returns.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadBasicAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadBasicAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static LoadBasicAuthStepParamUseCase newInstance(AuthStepParamStore authStepParamStore) {
    return new LoadBasicAuthStepParamUseCase(authStepParamStore);
  }
}
