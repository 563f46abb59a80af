/*
 * Builds ClientCertificatePfxViewModel instances for Dagger from four use-case providers: loading
 * the auth step parameter, loading the PFX, loading the PFX filename, and running the auth step.
 * create() only stores the providers. Each get() pulls one value from every provider and passes
 * them to newInstance(), which invokes the view model constructor. No state is shared between
 * calls beyond the providers themselves, so whether two view models share a use case depends on
 * how each provider is scoped.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx;

import com.cybozu.garoon.mobile.slash.client_certificate_pfx.ClientCertificatePfxAuthStepUseCase;
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadClientCertificatePfxAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadPfxFilenameUseCase;
import com.cybozu.garoon.mobile.slash.client_certificate_pfx.LoadPfxUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientCertificatePfxViewModel_Factory implements Factory<ClientCertificatePfxViewModel> {
  private final Provider<LoadClientCertificatePfxAuthStepParamUseCase> loadAuthStepUseCaseProvider;

  private final Provider<LoadPfxUseCase> loadPfxUseCaseProvider;

  private final Provider<LoadPfxFilenameUseCase> loadPfxFilenameUseCaseProvider;

  private final Provider<ClientCertificatePfxAuthStepUseCase> authStepUseCaseProvider;

  private ClientCertificatePfxViewModel_Factory(
      Provider<LoadClientCertificatePfxAuthStepParamUseCase> loadAuthStepUseCaseProvider,
      Provider<LoadPfxUseCase> loadPfxUseCaseProvider,
      Provider<LoadPfxFilenameUseCase> loadPfxFilenameUseCaseProvider,
      Provider<ClientCertificatePfxAuthStepUseCase> authStepUseCaseProvider) {
    this.loadAuthStepUseCaseProvider = loadAuthStepUseCaseProvider;
    this.loadPfxUseCaseProvider = loadPfxUseCaseProvider;
    this.loadPfxFilenameUseCaseProvider = loadPfxFilenameUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
  }

  @Override
  public ClientCertificatePfxViewModel get() {
    // Each provider is queried once per call, left to right. The values go to the constructor in
    // its parameter order, so every call yields a new view model.
    return newInstance(loadAuthStepUseCaseProvider.get(), loadPfxUseCaseProvider.get(), loadPfxFilenameUseCaseProvider.get(), authStepUseCaseProvider.get());
  }

  public static ClientCertificatePfxViewModel_Factory create(
      Provider<LoadClientCertificatePfxAuthStepParamUseCase> loadAuthStepUseCaseProvider,
      Provider<LoadPfxUseCase> loadPfxUseCaseProvider,
      Provider<LoadPfxFilenameUseCase> loadPfxFilenameUseCaseProvider,
      Provider<ClientCertificatePfxAuthStepUseCase> authStepUseCaseProvider) {
    return new ClientCertificatePfxViewModel_Factory(loadAuthStepUseCaseProvider, loadPfxUseCaseProvider, loadPfxFilenameUseCaseProvider, authStepUseCaseProvider);
  }

  /**
   * This is the direct construction path that skips the providers, for callers that already hold
   * all four use cases.
   */
  public static ClientCertificatePfxViewModel newInstance(
      LoadClientCertificatePfxAuthStepParamUseCase loadAuthStepUseCase, LoadPfxUseCase loadPfxUseCase,
      LoadPfxFilenameUseCase loadPfxFilenameUseCase, ClientCertificatePfxAuthStepUseCase authStepUseCase) {
    return new ClientCertificatePfxViewModel(loadAuthStepUseCase, loadPfxUseCase, loadPfxFilenameUseCase, authStepUseCase);
  }
}
