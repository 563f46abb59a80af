/*
 * Builds ConsumeUpdateNewsUseCase objects for Dagger from a Provider of
 * UpdateNewsNeverShowRepository. create() stores the provider, and each get() resolves the
 * repository and passes it through newInstance to the use case constructor.
 */
package com.cybozu.garoon.mobile.core.domain.usecase;

import com.cybozu.garoon.mobile.core.domain.repository.UpdateNewsNeverShowRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsumeUpdateNewsUseCase_Factory implements Factory<ConsumeUpdateNewsUseCase> {
  private final Provider<UpdateNewsNeverShowRepository> updateNewsNeverShowRepositoryProvider;

  private ConsumeUpdateNewsUseCase_Factory(
      Provider<UpdateNewsNeverShowRepository> updateNewsNeverShowRepositoryProvider) {
    // Only the provider is stored, and nothing is resolved until get() runs.
    this.updateNewsNeverShowRepositoryProvider = updateNewsNeverShowRepositoryProvider;
  }

  @Override
  public ConsumeUpdateNewsUseCase get() {
    return newInstance(updateNewsNeverShowRepositoryProvider.get());
  }

  public static ConsumeUpdateNewsUseCase_Factory create(
      Provider<UpdateNewsNeverShowRepository> updateNewsNeverShowRepositoryProvider) {
    return new ConsumeUpdateNewsUseCase_Factory(updateNewsNeverShowRepositoryProvider);
  }

  /**
   * This is the single construction point that get() relies on.
   */
  public static ConsumeUpdateNewsUseCase newInstance(
      UpdateNewsNeverShowRepository updateNewsNeverShowRepository) {
    return new ConsumeUpdateNewsUseCase(updateNewsNeverShowRepository);
  }
}
