/*
 * Builds ScheduleGroupPagingSource objects from three values given per call (time zone, date and
 * selectable group) and two repositories taken from Dagger providers. create stores the providers.
 * get reads both providers and passes everything to newInstance, which calls the constructor
 * directly.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;

import dagger.internal.Provider;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class ScheduleGroupPagingSource_Factory {
  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private ScheduleGroupPagingSource_Factory(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  /**
   * Both providers are asked again on every call, so whether sources share repository instances
   * depends on how those providers are scoped, not on this class.
   */
  public ScheduleGroupPagingSource get(TimeZone timeZone, LocalDate localDate, SelectableGroup selectableGroup) {
    return newInstance(timeZone, localDate, selectableGroup, authContextRepositoryProvider.get(), scheduleEventsRepositoryProvider.get());
  }

  public static ScheduleGroupPagingSource_Factory create(
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new ScheduleGroupPagingSource_Factory(authContextRepositoryProvider, scheduleEventsRepositoryProvider);
  }

  /**
   * The argument order must match the ScheduleGroupPagingSource constructor: the three per-call
   * values first, then the auth-context repository, then the events repository.
   */
  public static ScheduleGroupPagingSource newInstance(TimeZone timeZone, LocalDate localDate,
      SelectableGroup selectableGroup, AuthContextRepository authContextRepository,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new ScheduleGroupPagingSource(timeZone, localDate, selectableGroup, authContextRepository, scheduleEventsRepository);
  }
}
