/*
 * Builds LoadUsernamePasswordAuthStepParamUseCase instances. create wraps a provider of
 * AuthStepParamStore, and each get asks the provider for a store and passes it to newInstance,
 * which calls the use case constructor. Callers that already hold a store can use newInstance
 * directly and skip the provider.
 */
package com.cybozu.garoon.mobile.slash.username_password;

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
public final class LoadUsernamePasswordAuthStepParamUseCase_Factory implements Factory<LoadUsernamePasswordAuthStepParamUseCase> {
  // Requested anew on every get, so each use case receives whatever store the provider returns at
  // that call.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadUsernamePasswordAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadUsernamePasswordAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadUsernamePasswordAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadUsernamePasswordAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static LoadUsernamePasswordAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadUsernamePasswordAuthStepParamUseCase(authStepParamStore);
  }
}
