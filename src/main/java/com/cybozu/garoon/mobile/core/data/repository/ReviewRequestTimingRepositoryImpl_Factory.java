/*
 * Builds ReviewRequestTimingRepositoryImpl objects for Dagger from a provider of
 * ReviewRequestTimingLocalDataSource. create wraps the provider in a factory. get pulls a data
 * source from that provider and passes it to newInstance, which calls the repository constructor
 * directly.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.ReviewRequestTimingLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReviewRequestTimingRepositoryImpl_Factory implements Factory<ReviewRequestTimingRepositoryImpl> {
  /**
   * Kept for the factory's lifetime and queried once per get call, so each repository receives
   * whatever this provider yields at that moment.
   */
  private final Provider<ReviewRequestTimingLocalDataSource> reviewRequestTimingLocalDataSourceProvider;

  private ReviewRequestTimingRepositoryImpl_Factory(
      Provider<ReviewRequestTimingLocalDataSource> reviewRequestTimingLocalDataSourceProvider) {
    this.reviewRequestTimingLocalDataSourceProvider = reviewRequestTimingLocalDataSourceProvider;
  }

  @Override
  public ReviewRequestTimingRepositoryImpl get() {
    return newInstance(reviewRequestTimingLocalDataSourceProvider.get());
  }

  public static ReviewRequestTimingRepositoryImpl_Factory create(
      Provider<ReviewRequestTimingLocalDataSource> reviewRequestTimingLocalDataSourceProvider) {
    return new ReviewRequestTimingRepositoryImpl_Factory(reviewRequestTimingLocalDataSourceProvider);
  }

  public static ReviewRequestTimingRepositoryImpl newInstance(
      ReviewRequestTimingLocalDataSource reviewRequestTimingLocalDataSource) {
    return new ReviewRequestTimingRepositoryImpl(reviewRequestTimingLocalDataSource);
  }
}
