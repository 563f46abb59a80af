/*
 * Assembles FeatureFeedbackRequestRepositoryImpl from a FeatureFeedbackRequestLocalDataSource
 * reached through a Dagger Provider. create stores the provider, get resolves it each time and
 * calls newInstance, which runs the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.FeatureFeedbackRequestLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureFeedbackRequestRepositoryImpl_Factory implements Factory<FeatureFeedbackRequestRepositoryImpl> {
  private final Provider<FeatureFeedbackRequestLocalDataSource> localDataSourceProvider;

  private FeatureFeedbackRequestRepositoryImpl_Factory(
      Provider<FeatureFeedbackRequestLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FeatureFeedbackRequestRepositoryImpl get() {
    // Nothing is cached, so each call asks the provider again and returns a separate repository.
    return newInstance(localDataSourceProvider.get());
  }

  public static FeatureFeedbackRequestRepositoryImpl_Factory create(
      Provider<FeatureFeedbackRequestLocalDataSource> localDataSourceProvider) {
    return new FeatureFeedbackRequestRepositoryImpl_Factory(localDataSourceProvider);
  }

  /**
   * This takes the data source directly and skips the provider lookup that get() performs.
   */
  public static FeatureFeedbackRequestRepositoryImpl newInstance(
      FeatureFeedbackRequestLocalDataSource localDataSource) {
    return new FeatureFeedbackRequestRepositoryImpl(localDataSource);
  }
}
