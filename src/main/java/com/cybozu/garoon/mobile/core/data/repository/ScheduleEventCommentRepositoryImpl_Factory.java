/*
 * Builds ScheduleEventCommentRepositoryImpl objects for Dagger from two providers, one for the
 * remote comment data source and one for GaroonEnvironment. get resolves both and passes them to
 * newInstance in the constructor's parameter order: remote source first, environment second.
 * create and the private constructor take the providers in that same order.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventCommentRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventCommentRepositoryImpl_Factory implements Factory<ScheduleEventCommentRepositoryImpl> {
  private final Provider<ScheduleEventCommentRemoteDataSource> scheduleEventCommentRemoteDataSourceProvider;

  private final Provider<GaroonEnvironment> environmentProvider;

  private ScheduleEventCommentRepositoryImpl_Factory(
      Provider<ScheduleEventCommentRemoteDataSource> scheduleEventCommentRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.scheduleEventCommentRemoteDataSourceProvider = scheduleEventCommentRemoteDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ScheduleEventCommentRepositoryImpl get() {
    // Java evaluates arguments left to right, so on each call the remote data source provider is
    // queried before the environment provider.
    return newInstance(scheduleEventCommentRemoteDataSourceProvider.get(), environmentProvider.get());
  }

  public static ScheduleEventCommentRepositoryImpl_Factory create(
      Provider<ScheduleEventCommentRemoteDataSource> scheduleEventCommentRemoteDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new ScheduleEventCommentRepositoryImpl_Factory(scheduleEventCommentRemoteDataSourceProvider, environmentProvider);
  }

  /**
   * Argument order must match the repository constructor; because the two types differ, swapping
   * the parameters would fail to compile.
   */
  public static ScheduleEventCommentRepositoryImpl newInstance(
      ScheduleEventCommentRemoteDataSource scheduleEventCommentRemoteDataSource,
      GaroonEnvironment environment) {
    return new ScheduleEventCommentRepositoryImpl(scheduleEventCommentRemoteDataSource, environment);
  }
}
