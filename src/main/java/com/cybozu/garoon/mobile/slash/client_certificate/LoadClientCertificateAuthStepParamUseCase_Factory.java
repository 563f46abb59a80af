/*
 * Supplies LoadClientCertificateAuthStepParamUseCase instances that read through an
 * AuthStepParamStore. create keeps the store's provider, and each get() resolves it and hands the
 * store to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadClientCertificateAuthStepParamUseCase_Factory implements Factory<LoadClientCertificateAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private LoadClientCertificateAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public LoadClientCertificateAuthStepParamUseCase get() {
    // The provider is asked again on every call and a new use case is built each time, so sharing
    // of the store depends on the provider.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static LoadClientCertificateAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new LoadClientCertificateAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static LoadClientCertificateAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new LoadClientCertificateAuthStepParamUseCase(authStepParamStore);
  }
}
