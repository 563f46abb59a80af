/*
 * Implements ScheduleEventCommentPagingSourceFactory by forwarding to
 * ScheduleEventCommentPagingSource_Factory. That factory combines the caller's event id and
 * page-loaded callback with the injected comment repository. Both static methods wrap one new
 * implementation in an InstanceFactory, so every consumer of the returned provider receives that
 * same object; they differ only in which provider interface type they return.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduleEventCommentPagingSourceFactory_Impl implements ScheduleEventCommentPagingSourceFactory {
  private final ScheduleEventCommentPagingSource_Factory delegateFactory;

  ScheduleEventCommentPagingSourceFactory_Impl(
      ScheduleEventCommentPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleEventCommentPagingSource create(ScheduleEventId scheduleEventId,
      Function0<Unit> onPageLoaded) {
    // The event id and callback come from the caller, not from the dependency graph; the delegate
    // adds the repository.
    return delegateFactory.get(scheduleEventId, onPageLoaded);
  }

  public static Provider<ScheduleEventCommentPagingSourceFactory> create(
      ScheduleEventCommentPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventCommentPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleEventCommentPagingSourceFactory> createFactoryProvider(
      ScheduleEventCommentPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventCommentPagingSourceFactory_Impl(delegateFactory));
  }
}
