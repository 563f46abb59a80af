/*
 * Builds SaveUsernamePasswordAuthStepParamUseCase instances. create wraps a provider of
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
public final class SaveUsernamePasswordAuthStepParamUseCase_Factory implements Factory<SaveUsernamePasswordAuthStepParamUseCase> {
  // Requested anew on every get, so each use case receives whatever store the provider returns at
  // that call.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveUsernamePasswordAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SaveUsernamePasswordAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveUsernamePasswordAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveUsernamePasswordAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static SaveUsernamePasswordAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SaveUsernamePasswordAuthStepParamUseCase(authStepParamStore);
  }
}
