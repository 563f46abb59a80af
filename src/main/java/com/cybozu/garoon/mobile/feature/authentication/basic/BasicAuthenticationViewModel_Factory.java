/*
 * Builds BasicAuthenticationViewModel instances for Dagger from five providers that create
 * captures. On each get, the load-step, auth-step and account-provider use cases are resolved at
 * once. The reset-configuration use case is wrapped in a DoubleCheck lazy, which resolves it at
 * most once, on first use. The refresh-session provider is passed through unresolved, so the view
 * model decides when, and how often, to request it. newInstance forwards the arguments to the
 * constructor in the same order.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.slash.basic.BasicAuthStepUseCase;
import com.cybozu.garoon.mobile.slash.basic.LoadBasicAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.basic.RefreshSessionWithNewBasicAuthUseCase;
import com.cybozu.garoon.mobile.slash.reauthentication.GetAccountProviderUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BasicAuthenticationViewModel_Factory implements Factory<BasicAuthenticationViewModel> {
  /**
   * Feeds the constructor's first parameter, loadBasicAuthStepParamUseCase; the names differ but
   * the position matches.
   */
  private final Provider<LoadBasicAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<BasicAuthStepUseCase> authStepUseCaseProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  private final Provider<RefreshSessionWithNewBasicAuthUseCase> refreshSessionWithNewBasicAuthUseCaseProvider;

  private final Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider;

  private BasicAuthenticationViewModel_Factory(
      Provider<LoadBasicAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<BasicAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<RefreshSessionWithNewBasicAuthUseCase> refreshSessionWithNewBasicAuthUseCaseProvider,
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
    this.refreshSessionWithNewBasicAuthUseCaseProvider = refreshSessionWithNewBasicAuthUseCaseProvider;
    this.getAccountProviderUseCaseProvider = getAccountProviderUseCaseProvider;
  }

  @Override
  public BasicAuthenticationViewModel get() {
    // Two deferral styles differ here: the Lazy caches the first value it obtains, while the raw
    // provider is asked afresh on each get the view model makes, and may return a new instance
    // each time depending on its scope.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), authStepUseCaseProvider.get(), DoubleCheck.lazy(resetConfigurationUseCaseProvider), refreshSessionWithNewBasicAuthUseCaseProvider, getAccountProviderUseCaseProvider.get());
  }

  public static BasicAuthenticationViewModel_Factory create(
      Provider<LoadBasicAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<BasicAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<RefreshSessionWithNewBasicAuthUseCase> refreshSessionWithNewBasicAuthUseCaseProvider,
      Provider<GetAccountProviderUseCase> getAccountProviderUseCaseProvider) {
    return new BasicAuthenticationViewModel_Factory(loadAuthStepParamUseCaseProvider, authStepUseCaseProvider, resetConfigurationUseCaseProvider, refreshSessionWithNewBasicAuthUseCaseProvider, getAccountProviderUseCaseProvider);
  }

  /**
   * The field's dagger.internal.Provider is accepted for this javax.inject.Provider parameter, as
   * the call in get shows. Keep the two types compatible if either one changes.
   */
  public static BasicAuthenticationViewModel newInstance(
      LoadBasicAuthStepParamUseCase loadBasicAuthStepParamUseCase,
      BasicAuthStepUseCase basicAuthStepUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase,
      javax.inject.Provider<RefreshSessionWithNewBasicAuthUseCase> refreshSessionWithNewBasicAuthUseCaseProvider,
      GetAccountProviderUseCase getAccountProviderUseCase) {
    return new BasicAuthenticationViewModel(loadBasicAuthStepParamUseCase, basicAuthStepUseCase, resetConfigurationUseCase, refreshSessionWithNewBasicAuthUseCaseProvider, getAccountProviderUseCase);
  }
}
