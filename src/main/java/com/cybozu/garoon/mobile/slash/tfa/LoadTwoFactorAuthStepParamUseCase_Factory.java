/*
 * Builds LoadTwoFactorAuthStepParamUseCase instances. create wraps a provider of
 * AuthStepParamStore, and each get asks that provider for a store and passes it to newInstance,
 * which calls the use case constructor. Code that already holds a store can call newInstance
 * directly and skip the provider.
 */
package com.cybozu.garoon.mobile.slash.tfa;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoadTwoFactorAuthStepParamUseCase_Factory implements Factory<LoadTwoFactorAuthStepParamUseCase> {
  // Kept unresolved. The store is requested only inside get, once for each new use case, and not
  // when the factory is created.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadTwoFactorAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadTwoFactorAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadTwoFactorAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadTwoFactorAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static LoadTwoFactorAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadTwoFactorAuthStepParamUseCase(authStepParamStore);
  }
}
