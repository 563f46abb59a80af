/*
 * Builds OnboardingViewModel instances for Dagger from one provider of the onboarding state
 * repository. create is the only way to get a factory, because the constructor is private. Each
 * get() call asks that provider for a repository and passes it to newInstance, which calls the
 * view-model constructor.
 */
package com.cybozu.garoon.mobile.feature.onboarding;

import com.cybozu.garoon.mobile.core.domain.repository.OnboardingStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<OnboardingStateRepository> onboardingStateRepositoryProvider;

  private OnboardingViewModel_Factory(
      Provider<OnboardingStateRepository> onboardingStateRepositoryProvider) {
    this.onboardingStateRepositoryProvider = onboardingStateRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // The repository is requested on every call, so whether view models share one depends on how
    // the provider is scoped.
    return newInstance(onboardingStateRepositoryProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingStateRepository> onboardingStateRepositoryProvider) {
    return new OnboardingViewModel_Factory(onboardingStateRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(
      OnboardingStateRepository onboardingStateRepository) {
    return new OnboardingViewModel(onboardingStateRepository);
  }
}
