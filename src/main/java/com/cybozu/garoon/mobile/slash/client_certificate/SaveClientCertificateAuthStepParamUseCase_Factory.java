/*
 * Supplies SaveClientCertificateAuthStepParamUseCase instances that write through an
 * AuthStepParamStore. create keeps the store's provider, and each get() resolves it and hands the
 * store to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate;

import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveClientCertificateAuthStepParamUseCase_Factory implements Factory<SaveClientCertificateAuthStepParamUseCase> {
  private final Provider<AuthStepParamStore> authStepParamStoreProvider;

  private SaveClientCertificateAuthStepParamUseCase_Factory(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    this.authStepParamStoreProvider = authStepParamStoreProvider;
  }

  @Override
  public SaveClientCertificateAuthStepParamUseCase get() {
    // The provider is asked again on every call and a new use case is built each time; a failing
    // provider stops construction and its exception reaches the caller.
    return newInstance(authStepParamStoreProvider.get());
  }

  public static SaveClientCertificateAuthStepParamUseCase_Factory create(
      Provider<AuthStepParamStore> authStepParamStoreProvider) {
    return new SaveClientCertificateAuthStepParamUseCase_Factory(authStepParamStoreProvider);
  }

  public static SaveClientCertificateAuthStepParamUseCase newInstance(
      AuthStepParamStore authStepParamStore) {
    return new SaveClientCertificateAuthStepParamUseCase(authStepParamStore);
  }
}
