/*
 * Builds ClientCertificateGuideViewModel instances for Dagger from two providers, one for a
 * SavedStateHandle and one for a SaveClientCertificatePfxAuthStepParamUseCase. create() wraps the
 * providers in a factory. Each get() asks both providers for a value and hands the values to
 * newInstance(), which calls the view model constructor directly. newInstance() can also be called
 * on its own when the dependencies are already in hand.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.slash.client_certificate_pfx.SaveClientCertificatePfxAuthStepParamUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientCertificateGuideViewModel_Factory implements Factory<ClientCertificateGuideViewModel> {
  /**
   * Providers are stored rather than resolved up front, so each get() fetches its values at the
   * moment of the call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SaveClientCertificatePfxAuthStepParamUseCase> saveClientCertificatePfxAuthStepParamUseCaseProvider;

  private ClientCertificateGuideViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaveClientCertificatePfxAuthStepParamUseCase> saveClientCertificatePfxAuthStepParamUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.saveClientCertificatePfxAuthStepParamUseCaseProvider = saveClientCertificatePfxAuthStepParamUseCaseProvider;
  }

  @Override
  public ClientCertificateGuideViewModel get() {
    // Java evaluates arguments left to right, so the SavedStateHandle provider is queried first.
    // The argument order must match the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), saveClientCertificatePfxAuthStepParamUseCaseProvider.get());
  }

  public static ClientCertificateGuideViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SaveClientCertificatePfxAuthStepParamUseCase> saveClientCertificatePfxAuthStepParamUseCaseProvider) {
    return new ClientCertificateGuideViewModel_Factory(savedStateHandleProvider, saveClientCertificatePfxAuthStepParamUseCaseProvider);
  }

  public static ClientCertificateGuideViewModel newInstance(SavedStateHandle savedStateHandle,
      SaveClientCertificatePfxAuthStepParamUseCase saveClientCertificatePfxAuthStepParamUseCase) {
    return new ClientCertificateGuideViewModel(savedStateHandle, saveClientCertificatePfxAuthStepParamUseCase);
  }
}
