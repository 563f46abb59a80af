/*
 * Builds ConsumeAppLaunchNavigationUseCase objects for Dagger. create() wraps a Provider of
 * AppLaunchNavigationRepository in a new factory, and each get() resolves a repository from it and
 * constructs the use case with it through newInstance.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.AppLaunchNavigationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsumeAppLaunchNavigationUseCase_Factory implements Factory<ConsumeAppLaunchNavigationUseCase> {
  private final Provider<AppLaunchNavigationRepository> appLaunchNavigationRepositoryProvider;

  /**
   * The constructor is private, so create() is the only way in. Each create() call returns a new
   * factory, unlike the zero-dependency factories, which share one instance.
   */
  private ConsumeAppLaunchNavigationUseCase_Factory(
      Provider<AppLaunchNavigationRepository> appLaunchNavigationRepositoryProvider) {
    this.appLaunchNavigationRepositoryProvider = appLaunchNavigationRepositoryProvider;
  }

  @Override
  public ConsumeAppLaunchNavigationUseCase get() {
    // A new use case is built on each call; this factory caches nothing.
    return newInstance(appLaunchNavigationRepositoryProvider.get());
  }

  public static ConsumeAppLaunchNavigationUseCase_Factory create(
      Provider<AppLaunchNavigationRepository> appLaunchNavigationRepositoryProvider) {
    return new ConsumeAppLaunchNavigationUseCase_Factory(appLaunchNavigationRepositoryProvider);
  }

  public static ConsumeAppLaunchNavigationUseCase newInstance(
      AppLaunchNavigationRepository appLaunchNavigationRepository) {
    return new ConsumeAppLaunchNavigationUseCase(appLaunchNavigationRepository);
  }
}
