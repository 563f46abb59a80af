/*
 * Builds CompleteFeatureFeedbackUseCase objects for Dagger. A factory made by create() holds a
 * Provider of FeatureFeedbackRequestRepository, and each get() resolves one repository from it and
 * passes it to the use case through newInstance.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.FeatureFeedbackRequestRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompleteFeatureFeedbackUseCase_Factory implements Factory<CompleteFeatureFeedbackUseCase> {
  /**
   * The provider is kept rather than a resolved repository, so the lookup happens at get() time
   * and follows whatever scope that provider has.
   */
  private final Provider<FeatureFeedbackRequestRepository> featureFeedbackRequestRepositoryProvider;

  private CompleteFeatureFeedbackUseCase_Factory(
      Provider<FeatureFeedbackRequestRepository> featureFeedbackRequestRepositoryProvider) {
    this.featureFeedbackRequestRepositoryProvider = featureFeedbackRequestRepositoryProvider;
  }

  @Override
  public CompleteFeatureFeedbackUseCase get() {
    return newInstance(featureFeedbackRequestRepositoryProvider.get());
  }

  public static CompleteFeatureFeedbackUseCase_Factory create(
      Provider<FeatureFeedbackRequestRepository> featureFeedbackRequestRepositoryProvider) {
    return new CompleteFeatureFeedbackUseCase_Factory(featureFeedbackRequestRepositoryProvider);
  }

  /**
   * newInstance does the construction for both get() and any direct caller.
   */
  public static CompleteFeatureFeedbackUseCase newInstance(
      FeatureFeedbackRequestRepository featureFeedbackRequestRepository) {
    return new CompleteFeatureFeedbackUseCase(featureFeedbackRequestRepository);
  }
}
