/*
 * Builds ScheduleEventWatchersPagingSource objects from values supplied by the caller plus an
 * injected repository. The event id and the two callbacks come from each get call: one callback
 * takes no argument and the other takes an Integer. The repository is drawn from the stored
 * provider at that moment. newInstance does the construction and takes the repository last,
 * matching the constructor's parameter order.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScheduleEventWatchersPagingSource_Factory {
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private ScheduleEventWatchersPagingSource_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  public ScheduleEventWatchersPagingSource get(ScheduleEventId eventId,
      Function0<Unit> onInvalidated, Function1<? super Integer, Unit> onLoadSuccess) {
    // The repository is fetched on each call, so every new paging source gets whatever instance
    // the provider yields at that time.
    return newInstance(eventId, onInvalidated, onLoadSuccess, scheduleEventsRepositoryProvider.get());
  }

  public static ScheduleEventWatchersPagingSource_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new ScheduleEventWatchersPagingSource_Factory(scheduleEventsRepositoryProvider);
  }

  public static ScheduleEventWatchersPagingSource newInstance(ScheduleEventId eventId,
      Function0<Unit> onInvalidated, Function1<? super Integer, Unit> onLoadSuccess,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new ScheduleEventWatchersPagingSource(eventId, onInvalidated, onLoadSuccess, scheduleEventsRepository);
  }
}
