/*
 * Supplies ScheduleCalendarEventsRemoteDataSource instances to Dagger. create captures a calendar
 * events service provider and a dispatcher provider. Each get call then resolves the dispatcher,
 * keeps the service behind its provider, and constructs a new data source through newInstance.
 * Nothing is cached, so any sharing of objects comes only from how the two providers are scoped.
 */
package com.cybozu.garoon.mobile.core.network.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleCalendarEventsRemoteDataSource_Factory implements Factory<ScheduleCalendarEventsRemoteDataSource> {
  private final Provider<ScheduleCalendarEventsService> scheduleCalendarEventsServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ScheduleCalendarEventsRemoteDataSource_Factory(
      Provider<ScheduleCalendarEventsService> scheduleCalendarEventsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.scheduleCalendarEventsServiceProvider = scheduleCalendarEventsServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ScheduleCalendarEventsRemoteDataSource get() {
    return newInstance(scheduleCalendarEventsServiceProvider, coroutineDispatcherProvider.get());
  }

  public static ScheduleCalendarEventsRemoteDataSource_Factory create(
      Provider<ScheduleCalendarEventsService> scheduleCalendarEventsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ScheduleCalendarEventsRemoteDataSource_Factory(scheduleCalendarEventsServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Callers that skip the factory must still supply the service as a provider, while the
   * dispatcher is passed as a resolved value.
   */
  public static ScheduleCalendarEventsRemoteDataSource newInstance(
      javax.inject.Provider<ScheduleCalendarEventsService> scheduleCalendarEventsServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new ScheduleCalendarEventsRemoteDataSource(scheduleCalendarEventsServiceProvider, coroutineDispatcher);
  }
}
