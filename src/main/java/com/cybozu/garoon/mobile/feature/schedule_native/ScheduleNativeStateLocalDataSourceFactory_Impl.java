/*
 * Implements ScheduleNativeStateLocalDataSourceFactory by forwarding to
 * ScheduleNativeStateLocalDataSource_Factory. Callers supply the initial date, initial content
 * type, event id and coroutine scope when they call create, and the delegate adds the time zone
 * repository. Both static methods wrap a new implementation in an InstanceFactory, whose get
 * returns that same instance every time.
 */
package com.cybozu.garoon.mobile.feature.schedule_native;

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.LocalDate;

public final class ScheduleNativeStateLocalDataSourceFactory_Impl implements ScheduleNativeStateLocalDataSourceFactory {
  private final ScheduleNativeStateLocalDataSource_Factory delegateFactory;

  ScheduleNativeStateLocalDataSourceFactory_Impl(
      ScheduleNativeStateLocalDataSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleNativeStateLocalDataSource create(LocalDate initialDate,
      ScheduleNativeContentType initialContent, ScheduleEventId eventId,
      CoroutineScope coroutineScope) {
    return delegateFactory.get(initialDate, initialContent, eventId, coroutineScope);
  }

  public static Provider<ScheduleNativeStateLocalDataSourceFactory> create(
      ScheduleNativeStateLocalDataSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleNativeStateLocalDataSourceFactory_Impl(delegateFactory));
  }

  /**
   * Matches create except for the declared return type, which here is dagger.internal.Provider
   * instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<ScheduleNativeStateLocalDataSourceFactory> createFactoryProvider(
      ScheduleNativeStateLocalDataSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleNativeStateLocalDataSourceFactory_Impl(delegateFactory));
  }
}
