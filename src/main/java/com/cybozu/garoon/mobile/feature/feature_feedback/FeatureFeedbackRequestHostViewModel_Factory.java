/*
 * Builds FeatureFeedbackRequestHostViewModel instances from two use-case providers. create wraps
 * the providers in a factory. Each get() call asks both providers for a value and passes them to
 * newInstance, which calls the view model constructor directly. Nothing is cached, so every get()
 * yields a new view model.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback;

import com.cybozu.garoon.mobile.core.domain.usecase.CompleteFeatureFeedbackUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.ObserveFeatureFeedbackRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFeedbackRequestHostViewModel_Factory implements Factory<FeatureFeedbackRequestHostViewModel> {
  private final Provider<ObserveFeatureFeedbackRequestUseCase> observeFeatureFeedbackRequestUseCaseProvider;

  private final Provider<CompleteFeatureFeedbackUseCase> completeFeatureFeedbackUseCaseProvider;

  private FeatureFeedbackRequestHostViewModel_Factory(
      Provider<ObserveFeatureFeedbackRequestUseCase> observeFeatureFeedbackRequestUseCaseProvider,
      Provider<CompleteFeatureFeedbackUseCase> completeFeatureFeedbackUseCaseProvider) {
    this.observeFeatureFeedbackRequestUseCaseProvider = observeFeatureFeedbackRequestUseCaseProvider;
    this.completeFeatureFeedbackUseCaseProvider = completeFeatureFeedbackUseCaseProvider;
  }

  /**
   * Providers are resolved here on each call rather than in the constructor, so a dependency is
   * only obtained when a view model is requested. The observe use case is fetched before the
   * complete use case because Java evaluates arguments left to right.
   */
  @Override
  public FeatureFeedbackRequestHostViewModel get() {
    return newInstance(observeFeatureFeedbackRequestUseCaseProvider.get(), completeFeatureFeedbackUseCaseProvider.get());
  }

  public static FeatureFeedbackRequestHostViewModel_Factory create(
      Provider<ObserveFeatureFeedbackRequestUseCase> observeFeatureFeedbackRequestUseCaseProvider,
      Provider<CompleteFeatureFeedbackUseCase> completeFeatureFeedbackUseCaseProvider) {
    return new FeatureFeedbackRequestHostViewModel_Factory(observeFeatureFeedbackRequestUseCaseProvider, completeFeatureFeedbackUseCaseProvider);
  }

  public static FeatureFeedbackRequestHostViewModel newInstance(
      ObserveFeatureFeedbackRequestUseCase observeFeatureFeedbackRequestUseCase,
      CompleteFeatureFeedbackUseCase completeFeatureFeedbackUseCase) {
    return new FeatureFeedbackRequestHostViewModel(observeFeatureFeedbackRequestUseCase, completeFeatureFeedbackUseCase);
  }
}
