/*
 * Builds ScheduleEventCommentDraftResetter from a provider of the comment draft local data source.
 * create wraps the provider; get resolves it on each call and passes the data source to
 * newInstance, which calls the resetter's constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventCommentDraftResetter_Factory implements Factory<ScheduleEventCommentDraftResetter> {
  private final Provider<ScheduleEventCommentDraftLocalDataSource> dataSourceProvider;

  private ScheduleEventCommentDraftResetter_Factory(
      Provider<ScheduleEventCommentDraftLocalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ScheduleEventCommentDraftResetter get() {
    // Which data source instance the resetter gets depends wholly on the provider; this factory
    // keeps no instance of its own.
    return newInstance(dataSourceProvider.get());
  }

  public static ScheduleEventCommentDraftResetter_Factory create(
      Provider<ScheduleEventCommentDraftLocalDataSource> dataSourceProvider) {
    return new ScheduleEventCommentDraftResetter_Factory(dataSourceProvider);
  }

  public static ScheduleEventCommentDraftResetter newInstance(
      ScheduleEventCommentDraftLocalDataSource dataSource) {
    return new ScheduleEventCommentDraftResetter(dataSource);
  }
}
