/*
 * Builds UsernamePasswordLoginViewModel instances for dependency injection. The framework gets the
 * factory through create with three providers. Each get call pulls the two authentication use
 * cases from their providers and passes the reset-configuration provider on in deferred form.
 * newInstance holds the actual constructor call, so get and any direct caller share one place that
 * must match the view model's constructor.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.slash.username_password.LoadUsernamePasswordAuthStepParamUseCase;
import com.cybozu.garoon.mobile.slash.username_password.UsernamePasswordAuthStepUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsernamePasswordLoginViewModel_Factory implements Factory<UsernamePasswordLoginViewModel> {
  private final Provider<LoadUsernamePasswordAuthStepParamUseCase> loadAuthStepParamUseCaseProvider;

  private final Provider<UsernamePasswordAuthStepUseCase> authStepUseCaseProvider;

  /**
   * This is the only provider that get does not call. It is wrapped instead, so obtaining a
   * ResetConfigurationUseCase waits until the view model asks for it.
   */
  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  private UsernamePasswordLoginViewModel_Factory(
      Provider<LoadUsernamePasswordAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<UsernamePasswordAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    this.loadAuthStepParamUseCaseProvider = loadAuthStepParamUseCaseProvider;
    this.authStepUseCaseProvider = authStepUseCaseProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
  }

  @Override
  public UsernamePasswordLoginViewModel get() {
    // Each call builds a new view model. DoubleCheck.lazy also makes a fresh Lazy per call, which
    // fetches from the provider on its first get and returns that cached value afterwards.
    return newInstance(loadAuthStepParamUseCaseProvider.get(), authStepUseCaseProvider.get(), DoubleCheck.lazy(resetConfigurationUseCaseProvider));
  }

  public static UsernamePasswordLoginViewModel_Factory create(
      Provider<LoadUsernamePasswordAuthStepParamUseCase> loadAuthStepParamUseCaseProvider,
      Provider<UsernamePasswordAuthStepUseCase> authStepUseCaseProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider) {
    return new UsernamePasswordLoginViewModel_Factory(loadAuthStepParamUseCaseProvider, authStepUseCaseProvider, resetConfigurationUseCaseProvider);
  }

  public static UsernamePasswordLoginViewModel newInstance(
      LoadUsernamePasswordAuthStepParamUseCase loadAuthStepParamUseCase,
      UsernamePasswordAuthStepUseCase authStepUseCase,
      Lazy<ResetConfigurationUseCase> resetConfigurationUseCase) {
    return new UsernamePasswordLoginViewModel(loadAuthStepParamUseCase, authStepUseCase, resetConfigurationUseCase);
  }
}
