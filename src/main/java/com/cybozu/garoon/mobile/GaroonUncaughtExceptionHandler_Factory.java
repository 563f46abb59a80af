/*
 * Builds the uncaught-exception handler from two use-case providers. create stores the providers.
 * Each get resolves the should-reset use case at once, but passes the reset use case's provider
 * through unresolved. newInstance then calls the handler's constructor with that pair.
 */
package com.cybozu.garoon.mobile;

import com.cybozu.garoon.mobile.core.domain.usecase.ResetLocalConfigurationUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldResetConfigurationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GaroonUncaughtExceptionHandler_Factory implements Factory<GaroonUncaughtExceptionHandler> {
  private final Provider<ShouldResetConfigurationUseCase> shouldResetConfigurationUseCaseProvider;

  private final Provider<ResetLocalConfigurationUseCase> resetLocalConfigurationUseCaseProvider;

  private GaroonUncaughtExceptionHandler_Factory(
      Provider<ShouldResetConfigurationUseCase> shouldResetConfigurationUseCaseProvider,
      Provider<ResetLocalConfigurationUseCase> resetLocalConfigurationUseCaseProvider) {
    this.shouldResetConfigurationUseCaseProvider = shouldResetConfigurationUseCaseProvider;
    this.resetLocalConfigurationUseCaseProvider = resetLocalConfigurationUseCaseProvider;
  }

  @Override
  public GaroonUncaughtExceptionHandler get() {
    // Only the first dependency is resolved here. The second is passed as the provider itself, so
    // the handler decides when, or whether, the reset use case is obtained.
    return newInstance(shouldResetConfigurationUseCaseProvider.get(), resetLocalConfigurationUseCaseProvider);
  }

  public static GaroonUncaughtExceptionHandler_Factory create(
      Provider<ShouldResetConfigurationUseCase> shouldResetConfigurationUseCaseProvider,
      Provider<ResetLocalConfigurationUseCase> resetLocalConfigurationUseCaseProvider) {
    return new GaroonUncaughtExceptionHandler_Factory(shouldResetConfigurationUseCaseProvider, resetLocalConfigurationUseCaseProvider);
  }

  /**
   * The second parameter is typed as javax.inject.Provider, and the factory's Dagger provider
   * field is passed to it unchanged. A caller may therefore supply any javax provider.
   */
  public static GaroonUncaughtExceptionHandler newInstance(
      ShouldResetConfigurationUseCase shouldResetConfigurationUseCase,
      javax.inject.Provider<ResetLocalConfigurationUseCase> resetLocalConfigurationUseCaseProvider) {
    return new GaroonUncaughtExceptionHandler(shouldResetConfigurationUseCase, resetLocalConfigurationUseCaseProvider);
  }
}
