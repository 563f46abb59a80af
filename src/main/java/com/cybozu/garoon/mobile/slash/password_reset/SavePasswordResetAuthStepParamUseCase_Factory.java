/*
 * Creates SavePasswordResetAuthStepParamUseCase instances for Dagger around the
 * AuthStepParamStore. It follows the same pattern as the load use case factory in this package.
 */
package com.cybozu.garoon.mobile.slash.password_reset;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavePasswordResetAuthStepParamUseCase_Factory implements Factory<SavePasswordResetAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SavePasswordResetAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SavePasswordResetAuthStepParamUseCase get() {
    // Each call resolves the store anew and returns a freshly constructed use case.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SavePasswordResetAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SavePasswordResetAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  /**
   * Lets callers build the use case from a store they already hold. No null check is applied to
   * it.
   */
  public static SavePasswordResetAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SavePasswordResetAuthStepParamUseCase(authStepParamStore);
  }
}
