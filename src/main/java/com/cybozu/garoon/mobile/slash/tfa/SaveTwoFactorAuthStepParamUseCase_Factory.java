/*
 * Builds SaveTwoFactorAuthStepParamUseCase instances. create wraps a provider of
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
public final class SaveTwoFactorAuthStepParamUseCase_Factory implements Factory<SaveTwoFactorAuthStepParamUseCase> {
  // Read on every get, so each new use case is given whatever store the provider returns at that
  // moment.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveTwoFactorAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SaveTwoFactorAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveTwoFactorAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveTwoFactorAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static SaveTwoFactorAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SaveTwoFactorAuthStepParamUseCase(authStepParamStore);
  }
}
