/*
 * Creates OnboardingStateRepositoryImpl for Dagger from a provider of
 * OnboardingStateLocalDataSource and a provider of CoroutineDispatcher. create() holds both
 * providers. get() resolves them, local source first, and passes them to newInstance(), which
 * hands them to the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.OnboardingStateLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnboardingStateRepositoryImpl_Factory implements Factory<OnboardingStateRepositoryImpl> {
  private final Provider<OnboardingStateLocalDataSource> onboardingStateLocalDataSourceProvider;

  /**
   * The dispatcher comes from its own provider, so the binding decides which CoroutineDispatcher
   * the repository gets, not this factory.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private OnboardingStateRepositoryImpl_Factory(
      Provider<OnboardingStateLocalDataSource> onboardingStateLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.onboardingStateLocalDataSourceProvider = onboardingStateLocalDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public OnboardingStateRepositoryImpl get() {
    // Each call yields a new repository, and both providers are asked again every time.
    return newInstance(onboardingStateLocalDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static OnboardingStateRepositoryImpl_Factory create(
      Provider<OnboardingStateLocalDataSource> onboardingStateLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new OnboardingStateRepositoryImpl_Factory(onboardingStateLocalDataSourceProvider, coroutineDispatcherProvider);
  }

  public static OnboardingStateRepositoryImpl newInstance(
      OnboardingStateLocalDataSource onboardingStateLocalDataSource,
      CoroutineDispatcher dispatcher) {
    return new OnboardingStateRepositoryImpl(onboardingStateLocalDataSource, dispatcher);
  }
}
