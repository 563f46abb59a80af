/*
 * Builds WidgetWeeklyScheduleRepositoryImpl objects for Dagger: create wraps a provider of the
 * local data source, and get pulls a data source from that provider and hands it to newInstance,
 * which runs the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.WidgetWeeklyScheduleLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetWeeklyScheduleRepositoryImpl_Factory implements Factory<WidgetWeeklyScheduleRepositoryImpl> {
  private final Provider<WidgetWeeklyScheduleLocalDataSource> localDataSourceProvider;

  private WidgetWeeklyScheduleRepositoryImpl_Factory(
      Provider<WidgetWeeklyScheduleLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public WidgetWeeklyScheduleRepositoryImpl get() {
    // No caching happens here, so each call asks the provider again and returns a fresh
    // repository; any sharing depends on what the provider returns.
    return newInstance(localDataSourceProvider.get());
  }

  public static WidgetWeeklyScheduleRepositoryImpl_Factory create(
      Provider<WidgetWeeklyScheduleLocalDataSource> localDataSourceProvider) {
    return new WidgetWeeklyScheduleRepositoryImpl_Factory(localDataSourceProvider);
  }

  public static WidgetWeeklyScheduleRepositoryImpl newInstance(
      WidgetWeeklyScheduleLocalDataSource localDataSource) {
    return new WidgetWeeklyScheduleRepositoryImpl(localDataSource);
  }
}
