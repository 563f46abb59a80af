/*
 * Builds a ReauthenticationViewModel from seven injected providers. create stores them once, and
 * each get call resolves four of them (the auth state repository, the account-provider use case,
 * the setup use case and the receiver) to instances immediately. The certificate, session-refresh
 * and configuration-reset use cases are passed on still wrapped as providers, so the view model
 * decides when and how often they are obtained. newInstance is the single place the view model
 * constructor is called, and its arguments follow the field order.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationReceiver;
import com.cybozu.garoon.mobile.slash.reauthentication.GetAccountProviderUseCase;
import com.cybozu.garoon.mobile.slash.reauthentication.ReauthenticateWithNewClientCertificateUseCase;
import com.cybozu.garoon.mobile.slash.reauthentication.RefreshSessionUseCase;
import com.cybozu.garoon.mobile.slash.reauthentication.SetupReauthenticationAuthStepUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReauthenticationViewModel_Factory implements Factory<ReauthenticationViewModel> {
  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider;

  private final Provider<SetupReauthenticationAuthStepUseCase> setupReauthenticationAuthStepUseCaseProvider;

  private final Provider<ReauthenticateWithNewClientCertificateUseCase> reauthenticateWithNewClientCertificateUseCaseProvider;

  private final Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  private final Provider<ReauthenticationReceiver> receiverProvider;

  /**
   * Private, so instances only come from create. None of the providers is called here, so building
   * the factory resolves nothing.
   */
  private ReauthenticationViewModel_Factory(
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider,
      Provider<SetupReauthenticationAuthStepUseCase> setupReauthenticationAuthStepUseCaseProvider,
      Provider<ReauthenticateWithNewClientCertificateUseCase> reauthenticateWithNewClientCertificateUseCaseProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<ReauthenticationReceiver> receiverProvider) {
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.getAccountProviderUseCaseProvider = getAccountProviderUseCaseProvider;
    this.setupReauthenticationAuthStepUseCaseProvider = setupReauthenticationAuthStepUseCaseProvider;
    this.reauthenticateWithNewClientCertificateUseCaseProvider = reauthenticateWithNewClientCertificateUseCaseProvider;
    this.refreshSessionUseCaseProvider = refreshSessionUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
    this.receiverProvider = receiverProvider;
  }

  /**
   * Every call builds a new view model and calls each of the four eager providers again. Whether
   * those calls return shared or fresh objects depends on how each provider is bound. The eager
   * calls run left to right, so if one throws, the constructor is never reached.
   */
  @Override
  public ReauthenticationViewModel get() {
    // The three use cases are passed as providers and resolved by the view model on demand.
    return newInstance(authStateRepositoryProvider.get(), getAccountProviderUseCaseProvider.get(), setupReauthenticationAuthStepUseCaseProvider.get(), reauthenticateWithNewClientCertificateUseCaseProvider, refreshSessionUseCaseProvider, resetConfigurationUseCaseProvider, receiverProvider.get());
  }

  /**
   * Only stores the providers. Their first use happens on get, so a binding that cannot be
   * satisfied at runtime fails when a view model is built, not here.
   */
  public static ReauthenticationViewModel_Factory create(
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider,
      Provider<SetupReauthenticationAuthStepUseCase> setupReauthenticationAuthStepUseCaseProvider,
      Provider<ReauthenticateWithNewClientCertificateUseCase> reauthenticateWithNewClientCertificateUseCaseProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<ReauthenticationReceiver> receiverProvider) {
    return new ReauthenticationViewModel_Factory(authStateRepositoryProvider, getAccountProviderUseCaseProvider, setupReauthenticationAuthStepUseCaseProvider, reauthenticateWithNewClientCertificateUseCaseProvider, refreshSessionUseCaseProvider, resetConfigurationUseCaseProvider, receiverProvider);
  }

  /**
   * The three use-case parameters are typed as javax.inject.Provider, while get passes
   * dagger.internal.Provider fields. This compiles because the field type is assignable to the
   * parameter type, so the same provider objects reach the constructor without conversion or
   * wrapping. No argument is checked for null.
   */
  public static ReauthenticationViewModel newInstance(AuthStateRepository authStateRepository,
      GetAccountProviderUseCase getAccountProviderUseCase,
      SetupReauthenticationAuthStepUseCase setupReauthenticationAuthStepUseCase,
      javax.inject.Provider<ReauthenticateWithNewClientCertificateUseCase> reauthenticateWithNewClientCertificateUseCaseProvider,
      javax.inject.Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider,
      javax.inject.Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      ReauthenticationReceiver receiver) {
    return new ReauthenticationViewModel(authStateRepository, getAccountProviderUseCase, setupReauthenticationAuthStepUseCase, reauthenticateWithNewClientCertificateUseCaseProvider, refreshSessionUseCaseProvider, resetConfigurationUseCaseProvider, receiver);
  }
}
