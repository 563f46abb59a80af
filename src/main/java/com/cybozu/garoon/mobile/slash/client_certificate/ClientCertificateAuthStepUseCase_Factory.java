/*
 * Builds ClientCertificateAuthStepUseCase objects from a ClientCertificateAuthenticator and the
 * username-password step saver, which is the same saver type the basic step uses. create wraps the
 * two providers, get() resolves them, and newInstance calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate;

import com.cybozu.garoon.mobile.slash.username_password.SaveUsernamePasswordAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientCertificateAuthStepUseCase_Factory implements Factory<ClientCertificateAuthStepUseCase> {
  /**
   * Both providers are resolved only in get() and never when the factory is constructed.
   */
  private final Provider<ClientCertificateAuthenticator> authenticatorProvider;

  private final Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider;

  private ClientCertificateAuthStepUseCase_Factory(
      Provider<ClientCertificateAuthenticator> authenticatorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.saveUsernamePasswordAuthStepParamUseCaseProvider = saveUsernamePasswordAuthStepParamUseCaseProvider;
  }

  @Override
  public ClientCertificateAuthStepUseCase get() {
    // The authenticator is resolved before the saver, and every call returns a new use case.
    return newInstance(authenticatorProvider.get(), saveUsernamePasswordAuthStepParamUseCaseProvider.get());
  }

  public static ClientCertificateAuthStepUseCase_Factory create(
      Provider<ClientCertificateAuthenticator> authenticatorProvider,
      Provider<SaveUsernamePasswordAuthStepParamUseCase> saveUsernamePasswordAuthStepParamUseCaseProvider) {
    return new ClientCertificateAuthStepUseCase_Factory(authenticatorProvider, saveUsernamePasswordAuthStepParamUseCaseProvider);
  }

  /**
   * Lets callers pass ready objects and skip the providers; the arguments go to the constructor in
   * the same order.
   */
  public static ClientCertificateAuthStepUseCase newInstance(
      ClientCertificateAuthenticator authenticator,
      SaveUsernamePasswordAuthStepParamUseCase saveUsernamePasswordAuthStepParamUseCase) {
    return new ClientCertificateAuthStepUseCase(authenticator, saveUsernamePasswordAuthStepParamUseCase);
  }
}
