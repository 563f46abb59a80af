/*
 * Builds SaveSAMLAuthStepParamUseCase objects for Dagger: each get call takes an
 * AuthStepParamStore from the stored provider and passes it through newInstance to the use case
 * constructor.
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
public final class SaveSAMLAuthStepParamUseCase_Factory implements Factory<SaveSAMLAuthStepParamUseCase> {
  // Same store type that LoadSAMLAuthStepParamUseCase_Factory uses; whether both see one store
  // instance depends on its binding.
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveSAMLAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SaveSAMLAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveSAMLAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveSAMLAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  // Direct path when a store is already available.
  public static SaveSAMLAuthStepParamUseCase newInstance(AuthStepParamStore authStepParamStore) {
    return new SaveSAMLAuthStepParamUseCase(authStepParamStore);
  }
}
