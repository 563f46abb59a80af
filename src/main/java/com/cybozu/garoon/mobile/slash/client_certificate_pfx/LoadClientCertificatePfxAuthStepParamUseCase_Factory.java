/*
 * Supplies LoadClientCertificatePfxAuthStepParamUseCase instances, each built around an
 * AuthStepParamStore taken from a provider. create stores the provider, and get resolves it and
 * hands the store to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadClientCertificatePfxAuthStepParamUseCase_Factory implements Factory<LoadClientCertificatePfxAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadClientCertificatePfxAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  /**
   * Asks the provider for a store on every call and wraps it in a new use case, so repeated calls
   * never return the same use case object.
   */
  @Override
  public LoadClientCertificatePfxAuthStepParamUseCase get() {
    return newInstance(authStepParamStoreProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static LoadClientCertificatePfxAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadClientCertificatePfxAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static LoadClientCertificatePfxAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadClientCertificatePfxAuthStepParamUseCase(authStepParamStore);
  }
}
