/*
 * Builds ScheduleNativeStateLocalDataSource objects by combining four values given by the caller
 * with a time zone repository taken from a Dagger provider. The class implements no interface and
 * has no get without arguments. ScheduleNativeStateLocalDataSourceFactory_Impl calls its get and
 * passes the caller's arguments through.
 */
package com.cybozu.garoon.mobile.feature.schedule_native;

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.LocalDate;

public final class ScheduleNativeStateLocalDataSource_Factory {
  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private ScheduleNativeStateLocalDataSource_Factory(
      Provider<TimeZoneRepository> timeZoneRepositoryProvider) {
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
  }

  public ScheduleNativeStateLocalDataSource get(LocalDate initialDate,
      ScheduleNativeContentType initialContent, ScheduleEventId eventId,
      CoroutineScope coroutineScope) {
    // The time zone repository is fetched from its provider on every call and passed last, after
    // the four caller arguments, matching the constructor's parameter order.
    return newInstance(initialDate, initialContent, eventId, coroutineScope, timeZoneRepositoryProvider.get());
  }

  public static ScheduleNativeStateLocalDataSource_Factory create(
      Provider<TimeZoneRepository> timeZoneRepositoryProvider) {
    return new ScheduleNativeStateLocalDataSource_Factory(timeZoneRepositoryProvider);
  }

  public static ScheduleNativeStateLocalDataSource newInstance(LocalDate initialDate,
      ScheduleNativeContentType initialContent, ScheduleEventId eventId,
      CoroutineScope coroutineScope, TimeZoneRepository timeZoneRepository) {
    return new ScheduleNativeStateLocalDataSource(initialDate, initialContent, eventId, coroutineScope, timeZoneRepository);
  }
}
