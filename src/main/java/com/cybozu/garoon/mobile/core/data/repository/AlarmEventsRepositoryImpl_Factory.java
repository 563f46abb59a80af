/*
 * Creates AlarmEventsRepositoryImpl objects by pairing a ScheduleEventsRemoteDataSource with a
 * CoroutineDispatcher, both pulled from Dagger Provider handles. create stores the two providers,
 * get asks them for values and forwards them to newInstance, and newInstance alone invokes the
 * constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AlarmEventsRepositoryImpl_Factory implements Factory<AlarmEventsRepositoryImpl> {
  private final Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * The constructor is private, so create is the only way to build the factory. The providers are
   * stored without a null check, so a null one fails only when get() dereferences it.
   */
  private AlarmEventsRepositoryImpl_Factory(
      Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.scheduleEventsRemoteDataSourceProvider = scheduleEventsRemoteDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AlarmEventsRepositoryImpl get() {
    return newInstance(scheduleEventsRemoteDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AlarmEventsRepositoryImpl_Factory create(
      Provider<ScheduleEventsRemoteDataSource> scheduleEventsRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AlarmEventsRepositoryImpl_Factory(scheduleEventsRemoteDataSourceProvider, coroutineDispatcherProvider);
  }

  /**
   * This can be used without a factory, from code that already has both dependencies in hand.
   */
  public static AlarmEventsRepositoryImpl newInstance(
      ScheduleEventsRemoteDataSource scheduleEventsRemoteDataSource,
      CoroutineDispatcher coroutineDispatcher) {
    return new AlarmEventsRepositoryImpl(scheduleEventsRemoteDataSource, coroutineDispatcher);
  }
}
