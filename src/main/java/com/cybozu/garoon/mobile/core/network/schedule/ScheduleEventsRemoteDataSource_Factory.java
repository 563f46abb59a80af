/*
 * Makes ScheduleEventsRemoteDataSource objects on demand for Dagger, combining a schedule events
 * service provider with a dispatcher drawn from its own provider. get routes through newInstance,
 * so the constructor call is written in only one place.
 */
package com.cybozu.garoon.mobile.core.network.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleEventsRemoteDataSource_Factory implements Factory<ScheduleEventsRemoteDataSource> {
  private final Provider<ScheduleEventsService> scheduleEventsServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ScheduleEventsRemoteDataSource_Factory(
      Provider<ScheduleEventsService> scheduleEventsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.scheduleEventsServiceProvider = scheduleEventsServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ScheduleEventsRemoteDataSource get() {
    // The dispatcher is resolved on every call, while the service stays behind its provider until
    // the data source asks for it.
    return newInstance(scheduleEventsServiceProvider, coroutineDispatcherProvider.get());
  }

  public static ScheduleEventsRemoteDataSource_Factory create(
      Provider<ScheduleEventsService> scheduleEventsServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ScheduleEventsRemoteDataSource_Factory(scheduleEventsServiceProvider, coroutineDispatcherProvider);
  }

  public static ScheduleEventsRemoteDataSource newInstance(
      javax.inject.Provider<ScheduleEventsService> scheduleEventsServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new ScheduleEventsRemoteDataSource(scheduleEventsServiceProvider, coroutineDispatcher);
  }
}
