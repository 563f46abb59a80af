/*
 * Adapts ScheduleEventWatchersPagingSource_Factory to the ScheduleEventWatchersPagingSourceFactory
 * interface, so callers can build paging sources with arguments chosen per call. The event id and
 * both callbacks pass straight through to the wrapped factory's get, which adds the repository
 * from its own provider. Each static method wraps one new adapter in an InstanceFactory, so every
 * request through that provider yields the same adapter.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers;

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleEventWatchersPagingSourceFactory_Impl implements ScheduleEventWatchersPagingSourceFactory {
  private final ScheduleEventWatchersPagingSource_Factory delegateFactory;

  ScheduleEventWatchersPagingSourceFactory_Impl(
      ScheduleEventWatchersPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleEventWatchersPagingSource create(ScheduleEventId eventId,
      Function0<Unit> onInvalidated, Function1<? super Integer, Unit> onLoadSuccess) {
    return delegateFactory.get(eventId, onInvalidated, onLoadSuccess);
  }

  public static Provider<ScheduleEventWatchersPagingSourceFactory> create(
      ScheduleEventWatchersPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventWatchersPagingSourceFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as Dagger's own Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<ScheduleEventWatchersPagingSourceFactory> createFactoryProvider(
      ScheduleEventWatchersPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventWatchersPagingSourceFactory_Impl(delegateFactory));
  }
}
