/*
 * Supplies LoadConnectionSettingAuthStepParamUseCase instances, each built on an
 * AuthStepParamStore taken from a provider. create stores the provider, and get resolves it and
 * passes the store to newInstance.
 */
package com.cybozu.garoon.mobile.slash.connection_setting;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadConnectionSettingAuthStepParamUseCase_Factory implements Factory<LoadConnectionSettingAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadConnectionSettingAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  /**
   * Queries the provider on every call and returns a new use case each time; nothing is cached
   * here.
   */
  @Override
  public LoadConnectionSettingAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadConnectionSettingAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadConnectionSettingAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  /**
   * Builds the use case straight from a store the caller already holds.
   */
  public static LoadConnectionSettingAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadConnectionSettingAuthStepParamUseCase(authStepParamStore);
  }
}
