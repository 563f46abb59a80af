/*
 * Builds ScheduleListViewModel from a provided ScheduleListPagingSourceFactory and a
 * ScheduleNativeStateLocalDataSource passed in by the caller. create stores the provider, get
 * reads it at call time, and newInstance invokes the constructor with the paging factory first.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list;

import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource;

import dagger.internal.Provider;

public final class ScheduleListViewModel_Factory {
  private final Provider<ScheduleListPagingSourceFactory> scheduleListPagingSourceFactoryProvider;

  private ScheduleListViewModel_Factory(
      Provider<ScheduleListPagingSourceFactory> scheduleListPagingSourceFactoryProvider) {
    this.scheduleListPagingSourceFactoryProvider = scheduleListPagingSourceFactoryProvider;
  }

  /**
   * The data source does not come from the graph, so each call uses whatever the caller passes.
   */
  public ScheduleListViewModel get(ScheduleNativeStateLocalDataSource stateLocalDataSource) {
    return newInstance(scheduleListPagingSourceFactoryProvider.get(), stateLocalDataSource);
  }

  public static ScheduleListViewModel_Factory create(
      Provider<ScheduleListPagingSourceFactory> scheduleListPagingSourceFactoryProvider) {
    return new ScheduleListViewModel_Factory(scheduleListPagingSourceFactoryProvider);
  }

  public static ScheduleListViewModel newInstance(
      ScheduleListPagingSourceFactory scheduleListPagingSourceFactory,
      ScheduleNativeStateLocalDataSource stateLocalDataSource) {
    return new ScheduleListViewModel(scheduleListPagingSourceFactory, stateLocalDataSource);
  }
}
