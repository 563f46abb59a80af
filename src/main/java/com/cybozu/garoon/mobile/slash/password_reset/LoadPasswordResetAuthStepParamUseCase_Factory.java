/*
 * Creates LoadPasswordResetAuthStepParamUseCase instances for Dagger, each wrapping the
 * AuthStepParamStore its provider returns when get runs.
 */
package com.cybozu.garoon.mobile.slash.password_reset;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadPasswordResetAuthStepParamUseCase_Factory implements Factory<LoadPasswordResetAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadPasswordResetAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadPasswordResetAuthStepParamUseCase get() {
    // The store is fetched from its provider on each call, and a new use case is built every time.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadPasswordResetAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadPasswordResetAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  /**
   * Static entry point that builds the use case from an already resolved store, bypassing the
   * provider.
   */
  public static LoadPasswordResetAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadPasswordResetAuthStepParamUseCase(authStepParamStore);
  }
}
