/*
 * Provides ScheduleEventCommentDraftLocalDataSource through one stateless factory, since the data
 * source takes no dependencies. get delegates to newInstance, so each call to get constructs a new
 * data source.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import dagger.internal.Factory;

public final class ScheduleEventCommentDraftLocalDataSource_Factory implements Factory<ScheduleEventCommentDraftLocalDataSource> {
  @Override
  public ScheduleEventCommentDraftLocalDataSource get() {
    return newInstance();
  }

  public static ScheduleEventCommentDraftLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleEventCommentDraftLocalDataSource newInstance() {
    return new ScheduleEventCommentDraftLocalDataSource();
  }

  /**
   * Holds the single factory instance that create returns; it is built lazily on first use.
   */
  private static final class InstanceHolder {
    static final ScheduleEventCommentDraftLocalDataSource_Factory INSTANCE = new ScheduleEventCommentDraftLocalDataSource_Factory();
  }
}
