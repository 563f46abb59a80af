/*
 * Builds MonthlySchedulePagingSource objects for Dagger from three providers: one for the auth
 * context repository, one for the schedule events repository and one for the schedule calendar
 * events repository. create stores the providers in a new factory. get pulls one value from each
 * provider in that fixed order and passes them to newInstance, which calls the constructor. The
 * factory keeps no state besides the three providers, so every get call constructs a separate
 * paging source.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonthlySchedulePagingSource_Factory implements Factory<MonthlySchedulePagingSource> {
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private final Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider;

  private MonthlySchedulePagingSource_Factory(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider) {
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
    this.scheduleCalendarEventsRepositoryProvider = scheduleCalendarEventsRepositoryProvider;
  }

  @Override
  public MonthlySchedulePagingSource get() {
    // Each provider is asked again on every call, so whether two paging sources share a repository
    // depends on how those providers are scoped, not on this factory.
    return newInstance(authContextRepositoryProvider.get(), scheduleEventsRepositoryProvider.get(), scheduleCalendarEventsRepositoryProvider.get());
  }

  public static MonthlySchedulePagingSource_Factory create(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider) {
    return new MonthlySchedulePagingSource_Factory(authContextRepositoryProvider, scheduleEventsRepositoryProvider, scheduleCalendarEventsRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds the three repositories can build a paging source
   * without any providers; the arguments reach the constructor in the same order.
   */
  public static MonthlySchedulePagingSource newInstance(
      AuthContextRepository authContextRepository, ScheduleEventsRepository scheduleEventsRepository,
      ScheduleCalendarEventsRepository scheduleCalendarEventsRepository) {
    return new MonthlySchedulePagingSource(authContextRepository, scheduleEventsRepository, scheduleCalendarEventsRepository);
  }
}
