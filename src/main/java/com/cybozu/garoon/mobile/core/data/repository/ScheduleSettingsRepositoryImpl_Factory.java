/*
 * Produces ScheduleSettingsRepositoryImpl objects for Dagger, combining a remote settings data
 * source, a local settings data source and a GaroonEnvironment. create passes the three providers
 * to the private constructor, which stores them in that order. get resolves all three on each call
 * and forwards them to newInstance, which calls the repository constructor directly. The order
 * remote, local, environment is kept across create, the constructor, get and newInstance, and that
 * shared order ties each provider to the right constructor parameter.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.data.datasource.ScheduleSettingsLocalDataSource;
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleSettingsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleSettingsRepositoryImpl_Factory implements Factory<ScheduleSettingsRepositoryImpl> {
  private final Provider<ScheduleSettingsRemoteDataSource> scheduleSettingsRemoteDataSourceProvider;

  private final Provider<ScheduleSettingsLocalDataSource> scheduleSettingsLocalDataSourceProvider;

  private final Provider<GaroonEnvironment> environmentProvider;

  private ScheduleSettingsRepositoryImpl_Factory(
      Provider<ScheduleSettingsRemoteDataSource> scheduleSettingsRemoteDataSourceProvider,
      Provider<ScheduleSettingsLocalDataSource> scheduleSettingsLocalDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    this.scheduleSettingsRemoteDataSourceProvider = scheduleSettingsRemoteDataSourceProvider;
    this.scheduleSettingsLocalDataSourceProvider = scheduleSettingsLocalDataSourceProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ScheduleSettingsRepositoryImpl get() {
    // Providers are resolved left to right: remote source, then local source, then environment.
    // Each call yields a new repository.
    return newInstance(scheduleSettingsRemoteDataSourceProvider.get(), scheduleSettingsLocalDataSourceProvider.get(), environmentProvider.get());
  }

  public static ScheduleSettingsRepositoryImpl_Factory create(
      Provider<ScheduleSettingsRemoteDataSource> scheduleSettingsRemoteDataSourceProvider,
      Provider<ScheduleSettingsLocalDataSource> scheduleSettingsLocalDataSourceProvider,
      Provider<GaroonEnvironment> environmentProvider) {
    return new ScheduleSettingsRepositoryImpl_Factory(scheduleSettingsRemoteDataSourceProvider, scheduleSettingsLocalDataSourceProvider, environmentProvider);
  }

  /**
   * Lets callers that hold all three dependencies build the repository without any provider.
   */
  public static ScheduleSettingsRepositoryImpl newInstance(
      ScheduleSettingsRemoteDataSource scheduleSettingsRemoteDataSource,
      ScheduleSettingsLocalDataSource scheduleSettingsLocalDataSource,
      GaroonEnvironment environment) {
    return new ScheduleSettingsRepositoryImpl(scheduleSettingsRemoteDataSource, scheduleSettingsLocalDataSource, environment);
  }
}
