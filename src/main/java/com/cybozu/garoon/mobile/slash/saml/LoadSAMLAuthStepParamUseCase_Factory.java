/*
 * Builds LoadSAMLAuthStepParamUseCase objects for Dagger: each get call obtains an
 * AuthStepParamStore from the stored provider and hands it to newInstance, which constructs the
 * use case.
 */
package com.cybozu.garoon.mobile.slash.saml;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadSAMLAuthStepParamUseCase_Factory implements Factory<LoadSAMLAuthStepParamUseCase> {
  // Queried once per get call; whether use cases share one store depends on its binding.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadSAMLAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadSAMLAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadSAMLAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadSAMLAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  // Direct path for callers that already hold a store.
  public static LoadSAMLAuthStepParamUseCase newInstance(AuthStepParamStore authStepParamStore) {
    return new LoadSAMLAuthStepParamUseCase(authStepParamStore);
  }
}
