/*
 * Turns calls on the attendees paging-source factory interface into calls on the delegate factory.
 * The caller supplies the event id, start date and two callbacks, and the delegate adds the
 * repository. Each static method wraps one new wrapper in an InstanceFactory, so that provider
 * hands back the same wrapper every time.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;

public final class ScheduleEventAttendeesPagingSourceFactory_Impl implements ScheduleEventAttendeesPagingSourceFactory {
  /**
   * Holds the repository provider; the wrapper keeps no state of its own.
   */
  private final ScheduleEventAttendeesPagingSource_Factory delegateFactory;

  ScheduleEventAttendeesPagingSourceFactory_Impl(
      ScheduleEventAttendeesPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleEventAttendeesPagingSource create(ScheduleEventId id, LocalDate startFrom,
      Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onAttendeesCountChange) {
    // Arguments pass through in the same order, and the delegate builds a new paging source on
    // every call.
    return delegateFactory.get(id, startFrom, onTerminatePagingSource, onAttendeesCountChange);
  }

  public static Provider<ScheduleEventAttendeesPagingSourceFactory> create(
      ScheduleEventAttendeesPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventAttendeesPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleEventAttendeesPagingSourceFactory> createFactoryProvider(
      ScheduleEventAttendeesPagingSource_Factory delegateFactory) {
    // Same wrapping as create above, but typed to Dagger's internal Provider.
    return InstanceFactory.create(new ScheduleEventAttendeesPagingSourceFactory_Impl(delegateFactory));
  }
}
