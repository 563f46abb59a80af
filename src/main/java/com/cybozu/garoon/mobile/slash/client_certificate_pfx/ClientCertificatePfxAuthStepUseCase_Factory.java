/*
 * Builds ClientCertificatePfxAuthStepUseCase objects for Dagger injection from two providers: one
 * for a ClientCertificateAuthenticator and one for the use case that saves username/password auth
 * step parameters. A factory can only be obtained through create, which stores the two providers.
 * Each call to get resolves both providers and passes the results to newInstance, which calls the
 * use case constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx;

import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthenticator;
import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientCertificatePfxAuthStepUseCase_Factory implements Factory<ClientCertificatePfxAuthStepUseCase> {
  /**
   * Kept for the factory's whole lifetime and asked for a value on every get, so this factory
   * caches no instance itself.
   */
  private final Provider<ClientCertificateAuthenticator> authenticatorProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  private ClientCertificatePfxAuthStepUseCase_Factory(
      Provider<ClientCertificateAuthenticator> authenticatorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
  }

  /**
   * Resolves the authenticator first and the save use case second, matching the constructor order,
   * and returns a new use case on every call; a null provider passed to create only fails here,
   * with a NullPointerException.
   */
  @Override
  public ClientCertificatePfxAuthStepUseCase get() {
    return newInstance(authenticatorProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get());
  }

  public static ClientCertificatePfxAuthStepUseCase_Factory create(
      Provider<ClientCertificateAuthenticator> authenticatorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider) {
    return new ClientCertificatePfxAuthStepUseCase_Factory(authenticatorProvider, saveUsernamePasswordAuthStepParamUseCaseProvider);
  }

  /**
   * Builds the use case directly from dependencies the caller already holds, without going through
   * any provider.
   */
  public static ClientCertificatePfxAuthStepUseCase newInstance(
      ClientCertificateAuthenticator authenticator,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase) {
    return new ClientCertificatePfxAuthStepUseCase(authenticator, saveUsernamePasswordAuthStepParamUseCase);
  }
}
