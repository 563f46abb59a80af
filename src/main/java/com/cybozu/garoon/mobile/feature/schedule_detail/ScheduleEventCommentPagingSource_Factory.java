/*
 * Builds ScheduleEventCommentPagingSource from two values the caller supplies, an event id and a
 * no-argument callback, plus a repository taken from a provider. It does not implement Factory,
 * because its get needs those runtime arguments. ScheduleEventCommentPagingSourceFactory_Impl is
 * the interface-typed entry point that forwards here.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventCommentRepository;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduleEventCommentPagingSource_Factory {
  private final Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider;

  private ScheduleEventCommentPagingSource_Factory(
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider) {
    this.scheduleEventCommentRepositoryProvider = scheduleEventCommentRepositoryProvider;
  }

  public ScheduleEventCommentPagingSource get(ScheduleEventId scheduleEventId,
      Function0<Unit> onPageLoaded) {
    // Resolves the repository on every call after the caller's arguments are fixed, so each paging
    // source gets whatever the provider yields at that moment.
    return newInstance(scheduleEventId, onPageLoaded, scheduleEventCommentRepositoryProvider.get());
  }

  public static ScheduleEventCommentPagingSource_Factory create(
      Provider<ScheduleEventCommentRepository> scheduleEventCommentRepositoryProvider) {
    return new ScheduleEventCommentPagingSource_Factory(scheduleEventCommentRepositoryProvider);
  }

  /**
   * Direct construction with all three values already in hand; note that the parameter order puts
   * the repository last, after the runtime arguments.
   */
  public static ScheduleEventCommentPagingSource newInstance(ScheduleEventId scheduleEventId,
      Function0<Unit> onPageLoaded, ScheduleEventCommentRepository scheduleEventCommentRepository) {
    return new ScheduleEventCommentPagingSource(scheduleEventId, onPageLoaded, scheduleEventCommentRepository);
  }
}
