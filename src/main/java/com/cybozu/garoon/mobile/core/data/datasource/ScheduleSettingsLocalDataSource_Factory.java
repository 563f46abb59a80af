/*
 * On each get, builds a new data source with its no-argument constructor. create returns one
 * shared factory held by a nested holder class.
 */
package com.cybozu.garoon.mobile.core.data.datasource;

import dagger.internal.Factory;

public final class ScheduleSettingsLocalDataSource_Factory implements Factory<ScheduleSettingsLocalDataSource> {
  @Override
  public ScheduleSettingsLocalDataSource get() {
    return newInstance();
  }

  public static ScheduleSettingsLocalDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleSettingsLocalDataSource newInstance() {
    return new ScheduleSettingsLocalDataSource();
  }

  private static final class InstanceHolder {
    static final ScheduleSettingsLocalDataSource_Factory INSTANCE = new ScheduleSettingsLocalDataSource_Factory();
  }
}
