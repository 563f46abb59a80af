/*
 * Builds UpdateNewsViewModel instances for the dependency graph. create stores two providers. Each
 * get call asks both providers for a value and hands them to newInstance, which runs the
 * constructor. newInstance is static, so code that already holds the two dependencies can build
 * the view model without any provider.
 */
package com.cybozu.garoon.mobile.feature.update_news;

import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ConsumeUpdateNewsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateNewsViewModel_Factory implements Factory<UpdateNewsViewModel> {
  private final Provider<ConsumeUpdateNewsUseCase> consumeUpdateNewsUseCaseProvider;

  private final Provider<UpdateNewsRepository> updateNewsRepositoryProvider;

  private UpdateNewsViewModel_Factory(
      Provider<ConsumeUpdateNewsUseCase> consumeUpdateNewsUseCaseProvider,
      Provider<UpdateNewsRepository> updateNewsRepositoryProvider) {
    this.consumeUpdateNewsUseCaseProvider = consumeUpdateNewsUseCaseProvider;
    this.updateNewsRepositoryProvider = updateNewsRepositoryProvider;
  }

  @Override
  public UpdateNewsViewModel get() {
    // Java evaluates arguments left to right, so the use-case provider is queried before the
    // repository provider on every call, and a failure in the first stops the second from running.
    return newInstance(consumeUpdateNewsUseCaseProvider.get(), updateNewsRepositoryProvider.get());
  }

  public static UpdateNewsViewModel_Factory create(
      Provider<ConsumeUpdateNewsUseCase> consumeUpdateNewsUseCaseProvider,
      Provider<UpdateNewsRepository> updateNewsRepositoryProvider) {
    return new UpdateNewsViewModel_Factory(consumeUpdateNewsUseCaseProvider, updateNewsRepositoryProvider);
  }

  public static UpdateNewsViewModel newInstance(ConsumeUpdateNewsUseCase consumeUpdateNewsUseCase,
      UpdateNewsRepository updateNewsRepository) {
    return new UpdateNewsViewModel(consumeUpdateNewsUseCase, updateNewsRepository);
  }
}
