/*
 * Implements ScheduleListPagingSourceFactory by passing each create call to
 * ScheduleListPagingSource_Factory, which adds the fetch-schedule use case. The per-call arguments
 * are a time zone, three LocalDate values and a Function1 taking a Boolean, and all are passed on
 * unchanged in the same order. The static methods wrap one adapter in an InstanceFactory.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class ScheduleListPagingSourceFactory_Impl implements ScheduleListPagingSourceFactory {
  private final ScheduleListPagingSource_Factory delegateFactory;

  ScheduleListPagingSourceFactory_Impl(ScheduleListPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The three dates share one type, so swapping two of them here would compile and would reach the
   * paging source in the wrong positions.
   */
  @Override
  public ScheduleListPagingSource create(TimeZone timeZone, LocalDate localDate, LocalDate localDate2,
      LocalDate localDate3, Function1<? super Boolean, Unit> function1) {
    return delegateFactory.get(timeZone, localDate, localDate2, localDate3, function1);
  }

  public static Provider<ScheduleListPagingSourceFactory> create(
      ScheduleListPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleListPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleListPagingSourceFactory> createFactoryProvider(
      ScheduleListPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleListPagingSourceFactory_Impl(delegateFactory));
  }
}
