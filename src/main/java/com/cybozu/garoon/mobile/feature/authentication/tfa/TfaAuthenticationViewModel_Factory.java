/*
 * Builds TfaAuthenticationViewModel for Dagger from three providers stored by create(). Each get()
 * resolves the step-parameter and step use cases immediately and wraps the reset-configuration
 * provider in a Lazy. It then passes the three to newInstance(), which calls the view model
 * constructor in that fixed order. Apart from the providers, no state is kept between get() calls.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.slash.tfa.LoadTwoFactorAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.tfa.TwoFactorAuthStepUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TfaAuthenticationViewModel_Factory implements Factory<TfaAuthenticationViewModel> {
  private final Provider<LoadTwoFactorAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<TwoFactorAuthStepUseCase> authStepUseCaseProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  /**
   * Private: use create(), which only stores the providers.
   */
  private TfaAuthenticationViewModel_Factory(
      Provider<LoadTwoFactorAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<TwoFactorAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
  }

  @Override
  public TfaAuthenticationViewModel get() {
    // Because of DoubleCheck.lazy, ResetConfigurationUseCase is resolved only if the view model
    // calls Lazy.get(), and then just once.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), authStepUseCaseProvider.get(), DoubleCheck.lazy(resetConfigurationUseCaseProvider));
  }

  public static TfaAuthenticationViewModel_Factory create(
      Provider<LoadTwoFactorAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<TwoFactorAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    return new TfaAuthenticationViewModel_Factory(loadAuthStepParamUseCaseProvider, authStepUseCaseProvider, resetConfigurationUseCaseProvider);
  }

  /**
   * Keep the parameter order aligned with TfaAuthenticationViewModel's constructor; create() and
   * get() rely on this mapping.
   */
  public static TfaAuthenticationViewModel newInstance(
      LoadTwoFactorAuthStepParamUseCase loadAuthStepParamUseCase,
      TwoFactorAuthStepUseCase authStepUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase) {
    return new TfaAuthenticationViewModel(loadAuthStepParamUseCase, authStepUseCase, resetConfigurationUseCase);
  }
}
