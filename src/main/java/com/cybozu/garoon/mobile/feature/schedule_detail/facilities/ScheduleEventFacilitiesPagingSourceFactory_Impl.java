/*
 * Turns calls on the facilities paging-source factory interface into calls on the delegate
 * factory. The caller supplies the event id and two callbacks, with no start date, and the
 * delegate adds the repository. Each static method wraps one new wrapper in an InstanceFactory, so
 * that provider always returns the same wrapper.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities;

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleEventFacilitiesPagingSourceFactory_Impl implements ScheduleEventFacilitiesPagingSourceFactory {
  /**
   * Holds the repository provider; the wrapper keeps no state of its own.
   */
  private final ScheduleEventFacilitiesPagingSource_Factory delegateFactory;

  ScheduleEventFacilitiesPagingSourceFactory_Impl(
      ScheduleEventFacilitiesPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleEventFacilitiesPagingSource create(ScheduleEventId id,
      Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onFacilitiesCountChange) {
    // Arguments pass through unchanged, and the delegate builds a new paging source on each call.
    return delegateFactory.get(id, onTerminatePagingSource, onFacilitiesCountChange);
  }

  public static Provider<ScheduleEventFacilitiesPagingSourceFactory> create(
      ScheduleEventFacilitiesPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventFacilitiesPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleEventFacilitiesPagingSourceFactory> createFactoryProvider(
      ScheduleEventFacilitiesPagingSource_Factory delegateFactory) {
    // Same wrapping as create above, but typed to Dagger's internal Provider.
    return InstanceFactory.create(new ScheduleEventFacilitiesPagingSourceFactory_Impl(delegateFactory));
  }
}
