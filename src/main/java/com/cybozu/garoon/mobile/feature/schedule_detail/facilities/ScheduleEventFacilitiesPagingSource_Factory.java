/*
 * Builds facility paging sources by joining an event id and two callbacks with a repository taken
 * from an injected provider. create stores the provider. get resolves it on each call and forwards
 * to newInstance, which calls the constructor. newInstance can also be used directly when a
 * repository is already at hand.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleEventFacilitiesPagingSource_Factory {
  /**
   * Resolved on each get call rather than once here, so each source gets the repository the
   * provider yields at that moment.
   */
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private ScheduleEventFacilitiesPagingSource_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  public ScheduleEventFacilitiesPagingSource get(ScheduleEventId id,
      Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onFacilitiesCountChange) {
    // The repository goes last, after the id and both callbacks, matching newInstance's parameter
    // order.
    return newInstance(id, onTerminatePagingSource, onFacilitiesCountChange, scheduleEventsRepositoryProvider.get());
  }

  public static ScheduleEventFacilitiesPagingSource_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new ScheduleEventFacilitiesPagingSource_Factory(scheduleEventsRepositoryProvider);
  }

  /**
   * Passes every argument to the constructor untouched; nothing is checked here.
   */
  public static ScheduleEventFacilitiesPagingSource newInstance(ScheduleEventId id,
      Function0<Unit> onTerminatePagingSource,
      Function1<? super Integer, Unit> onFacilitiesCountChange,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new ScheduleEventFacilitiesPagingSource(id, onTerminatePagingSource, onFacilitiesCountChange, scheduleEventsRepository);
  }
}
