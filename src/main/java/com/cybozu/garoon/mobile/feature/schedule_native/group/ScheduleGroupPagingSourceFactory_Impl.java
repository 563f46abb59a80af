/*
 * Implements ScheduleGroupPagingSourceFactory by passing each create call, with its time zone,
 * date and selectable group, to a ScheduleGroupPagingSource_Factory, which adds the repositories
 * it holds. The static methods wrap one new adapter in an InstanceFactory, so that provider
 * returns the same object on every get.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.TimeZone;

public final class ScheduleGroupPagingSourceFactory_Impl implements ScheduleGroupPagingSourceFactory {
  private final ScheduleGroupPagingSource_Factory delegateFactory;

  ScheduleGroupPagingSourceFactory_Impl(ScheduleGroupPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleGroupPagingSource create(TimeZone timeZone, LocalDate localDate, SelectableGroup selectableGroup) {
    return delegateFactory.get(timeZone, localDate, selectableGroup);
  }

  public static Provider<ScheduleGroupPagingSourceFactory> create(
      ScheduleGroupPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleGroupPagingSourceFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above, but typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<ScheduleGroupPagingSourceFactory> createFactoryProvider(
      ScheduleGroupPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleGroupPagingSourceFactory_Impl(delegateFactory));
  }
}
