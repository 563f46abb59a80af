/*
 * Builds ActMicroSurveyUseCase objects for Dagger from a Provider of MicroSurveysRepository.
 * create() stores the provider, and each get() resolves a repository from it and hands it to
 * newInstance.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.MicroSurveysRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActMicroSurveyUseCase_Factory implements Factory<ActMicroSurveyUseCase> {
  private final Provider<MicroSurveysRepository> microSurveysRepositoryProvider;

  private ActMicroSurveyUseCase_Factory(
      Provider<MicroSurveysRepository> microSurveysRepositoryProvider) {
    this.microSurveysRepositoryProvider = microSurveysRepositoryProvider;
  }

  @Override
  public ActMicroSurveyUseCase get() {
    return newInstance(microSurveysRepositoryProvider.get());
  }

  public static ActMicroSurveyUseCase_Factory create(
      Provider<MicroSurveysRepository> microSurveysRepositoryProvider) {
    return new ActMicroSurveyUseCase_Factory(microSurveysRepositoryProvider);
  }

  /**
   * Callers that already hold a repository can use this to build the use case directly, without
   * going through a provider.
   */
  public static ActMicroSurveyUseCase newInstance(
      MicroSurveysRepository microSurveysRepository) {
    return new ActMicroSurveyUseCase(microSurveysRepository);
  }
}
