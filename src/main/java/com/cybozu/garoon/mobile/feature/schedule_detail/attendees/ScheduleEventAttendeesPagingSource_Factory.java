/*
 * Builds attendee paging sources by joining four runtime arguments with a repository taken from an
 * injected provider. create stores the provider. get resolves the provider and forwards to
 * newInstance, which calls the constructor. newInstance can also be called directly when a
 * repository is already at hand.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;

public final class ScheduleEventAttendeesPagingSource_Factory {
  /**
   * Resolved on each get call rather than once here, so each new source gets whatever repository
   * the provider yields at that moment.
   */
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private ScheduleEventAttendeesPagingSource_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  public ScheduleEventAttendeesPagingSource get(ScheduleEventId id, LocalDate startFrom,
      Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onAttendeesCountChange) {
    // The repository goes last, after the event id, start date and both callbacks, matching
    // newInstance's parameter order.
    return newInstance(id, startFrom, onTerminatePagingSource, onAttendeesCountChange, scheduleEventsRepositoryProvider.get());
  }

  public static ScheduleEventAttendeesPagingSource_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new ScheduleEventAttendeesPagingSource_Factory(scheduleEventsRepositoryProvider);
  }

  /**
   * Passes every argument to the constructor untouched; the date and the callbacks are not checked
   * here.
   */
  public static ScheduleEventAttendeesPagingSource newInstance(ScheduleEventId id,
      LocalDate startFrom, Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onAttendeesCountChange,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new ScheduleEventAttendeesPagingSource(id, startFrom, onTerminatePagingSource, onAttendeesCountChange, scheduleEventsRepository);
  }
}
