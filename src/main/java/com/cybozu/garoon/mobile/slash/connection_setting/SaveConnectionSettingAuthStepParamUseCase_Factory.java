/*
 * Supplies SaveConnectionSettingAuthStepParamUseCase instances, each built on an
 * AuthStepParamStore from a provider. The private constructor forces callers through create, and
 * get resolves the store and delegates to newInstance.
 */
package com.cybozu.garoon.mobile.slash.connection_setting;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveConnectionSettingAuthStepParamUseCase_Factory implements Factory<SaveConnectionSettingAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveConnectionSettingAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  /**
   * Every call resolves the store again and wraps it in a new use case.
   */
  @Override
  public SaveConnectionSettingAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveConnectionSettingAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveConnectionSettingAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  /**
   * Builds the use case directly from a store, skipping the provider.
   */
  public static SaveConnectionSettingAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SaveConnectionSettingAuthStepParamUseCase(authStepParamStore);
  }
}
