/*
 * Supplies ScheduleEventsRepositoryImpl instances for Dagger. It stores a provider for
 * ScheduleEventsRemoteDataSource and one for GaroonEnvironment. Each get call resolves both,
 * remote source first, and hands them to newInstance, which calls the repository constructor with
 * the same two values in the same order.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventsRepositoryImpl_Factory implements Factory<ScheduleEventsRepositoryImpl> {
  private final Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider;

  /**
   * Queried again on every get, so the repository receives whichever environment this provider
   * returns when the repository is built, not one fixed when the factory was created.
   */
  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private ScheduleEventsRepositoryImpl_Factory(
      Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    this.scheduleEventsRemoteDataSourceProvider = scheduleEventsRemoteDataSourceProvider;
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
  }

  @Override
  public ScheduleEventsRepositoryImpl get() {
    return newInstance(scheduleEventsRemoteDataSourceProvider.get(), garoonEnvironmentProvider.get());
  }

  /**
   * The only way to obtain the factory from outside, since the constructor is private.
   */
  public static ScheduleEventsRepositoryImpl_Factory create(
      Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider,
      Provider<GaroonEnvironment> garoonEnvironmentProvider) {
    return new ScheduleEventsRepositoryImpl_Factory(scheduleEventsRemoteDataSourceProvider, garoonEnvironmentProvider);
  }

  public static ScheduleEventsRepositoryImpl newInstance(
      ScheduleEventsRemoteDataSource scheduleEventsRemoteDataSource,
      GaroonEnvironment garoonEnvironment) {
    return new ScheduleEventsRepositoryImpl(scheduleEventsRemoteDataSource, garoonEnvironment);
  }
}
