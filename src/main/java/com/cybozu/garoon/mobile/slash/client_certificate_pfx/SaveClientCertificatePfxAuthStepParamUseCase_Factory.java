/*
 * Supplies SaveClientCertificatePfxAuthStepParamUseCase instances, each wrapping an
 * AuthStepParamStore obtained from a provider. create stores the provider, and get resolves it and
 * delegates to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveClientCertificatePfxAuthStepParamUseCase_Factory implements Factory<SaveClientCertificatePfxAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveClientCertificatePfxAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  /**
   * Resolves the store anew on each call and returns a new use case, so this factory keeps no
   * state beyond the provider.
   */
  @Override
  public SaveClientCertificatePfxAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static SaveClientCertificatePfxAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveClientCertificatePfxAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static SaveClientCertificatePfxAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SaveClientCertificatePfxAuthStepParamUseCase(authStepParamStore);
  }
}
