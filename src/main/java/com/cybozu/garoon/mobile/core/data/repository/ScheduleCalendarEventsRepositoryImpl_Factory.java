/*
 * Produces ScheduleCalendarEventsRepositoryImpl instances for Dagger. The factory keeps one
 * provider of ScheduleCalendarEventsRemoteDataSource, and get resolves it on every call and
 * forwards the result to newInstance. newInstance wraps the repository constructor, so code that
 * already holds a data source can build the repository without a provider.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.schedule.ScheduleCalendarEventsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleCalendarEventsRepositoryImpl_Factory implements Factory<ScheduleCalendarEventsRepositoryImpl> {
  private final Provider<ScheduleCalendarEventsRemoteDataSource> scheduleCalendarEventsRemoteDataSourceProvider;

  private ScheduleCalendarEventsRepositoryImpl_Factory(
      Provider<ScheduleCalendarEventsRemoteDataSource> scheduleCalendarEventsRemoteDataSourceProvider) {
    this.scheduleCalendarEventsRemoteDataSourceProvider = scheduleCalendarEventsRemoteDataSourceProvider;
  }

  @Override
  public ScheduleCalendarEventsRepositoryImpl get() {
    // Returns a new repository on every call; whether the data source is shared between them
    // depends on the provider, not on this class.
    return newInstance(scheduleCalendarEventsRemoteDataSourceProvider.get());
  }

  public static ScheduleCalendarEventsRepositoryImpl_Factory create(
      Provider<ScheduleCalendarEventsRemoteDataSource> scheduleCalendarEventsRemoteDataSourceProvider) {
    return new ScheduleCalendarEventsRepositoryImpl_Factory(scheduleCalendarEventsRemoteDataSourceProvider);
  }

  /**
   * Takes the dependency already resolved and skips the provider entirely.
   */
  public static ScheduleCalendarEventsRepositoryImpl newInstance(
      ScheduleCalendarEventsRemoteDataSource scheduleCalendarEventsRemoteDataSource) {
    return new ScheduleCalendarEventsRepositoryImpl(scheduleCalendarEventsRemoteDataSource);
  }
}
