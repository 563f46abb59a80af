/*
 * Builds ScheduleListPagingSource objects from five values given per call and a
 * FetchScheduleWithTermUseCase taken from a Dagger provider. create stores the provider. get reads
 * it on each call and hands everything to newInstance, which calls the constructor with the use
 * case last.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleWithTermUseCase;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class ScheduleListPagingSource_Factory {
  private final Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider;

  private ScheduleListPagingSource_Factory(
      Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider) {
    this.fetchScheduleWithTermUseCaseProvider = fetchScheduleWithTermUseCaseProvider;
  }

  /**
   * The compiler cannot catch a change in the order of the three LocalDate parameters, so callers
   * and the constructor must agree on their positions.
   */
  public ScheduleListPagingSource get(TimeZone timeZone, LocalDate localDate, LocalDate localDate2,
      LocalDate localDate3, Function1<? super Boolean, Unit> function1) {
    return newInstance(timeZone, localDate, localDate2, localDate3, function1, fetchScheduleWithTermUseCaseProvider.get());
  }

  public static ScheduleListPagingSource_Factory create(
      Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider) {
    return new ScheduleListPagingSource_Factory(fetchScheduleWithTermUseCaseProvider);
  }

  public static ScheduleListPagingSource newInstance(TimeZone timeZone, LocalDate localDate,
      LocalDate localDate2, LocalDate localDate3, Function1<? super Boolean, Unit> function1,
      FetchScheduleWithTermUseCase fetchScheduleWithTermUseCase) {
    return new ScheduleListPagingSource(timeZone, localDate, localDate2, localDate3, function1, fetchScheduleWithTermUseCase);
  }
}
