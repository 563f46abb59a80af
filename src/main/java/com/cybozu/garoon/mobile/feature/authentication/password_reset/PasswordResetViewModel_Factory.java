/*
 * Builds a PasswordResetViewModel from three injected providers. create stores the providers once,
 * and every get call resolves the first two to instances right away, wraps the third in a Lazy and
 * hands all three to newInstance, which is the only place the view model constructor is called.
 * Callers that already hold the arguments can call newInstance directly and skip the providers.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.slash.password_reset.LoadPasswordResetAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.password_reset.PasswordResetAuthStepUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<LoadPasswordResetAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<PasswordResetAuthStepUseCase> authStepUseCaseProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  /**
   * Private, so a factory is only obtained through create, which keeps the providers in the order
   * the constructor expects.
   */
  private PasswordResetViewModel_Factory(
      Provider<LoadPasswordResetAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<PasswordResetAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
  }

  /**
   * Each call returns a new view model. DoubleCheck.lazy asks the provider at most once and then
   * returns the cached instance, and because a new Lazy is built per call, each view model gets
   * its own wrapper.
   */
  @Override
  public PasswordResetViewModel get() {
    // The reset use case is created lazily, only when first needed.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), authStepUseCaseProvider.get(), DoubleCheck.lazy(resetConfigurationUseCaseProvider));
  }

  public static PasswordResetViewModel_Factory create(
      Provider<LoadPasswordResetAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<PasswordResetAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    return new PasswordResetViewModel_Factory(loadAuthStepParamUseCaseProvider, authStepUseCaseProvider, resetConfigurationUseCaseProvider);
  }

  /**
   * Performs no null checks, and the Lazy is passed through without being resolved.
   */
  public static PasswordResetViewModel newInstance(
      LoadPasswordResetAuthStepParamUseCase loadAuthStepParamUseCase,
      PasswordResetAuthStepUseCase authStepUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase) {
    return new PasswordResetViewModel(loadAuthStepParamUseCase, authStepUseCase, resetConfigurationUseCase);
  }
}
