/*
 * Builds AlarmPermissionLocalDataSource objects for Dagger from a provider of the system
 * AlarmManager. The AlarmManager is resolved again on each get call, and a new data source is
 * built every time.
 */
package com.cybozu.garoon.mobile.database;

import android.app.AlarmManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmPermissionLocalDataSource_Factory implements Factory<AlarmPermissionLocalDataSource> {
  private final Provider<AlarmManager> alarmManagerProvider;

  private AlarmPermissionLocalDataSource_Factory(Provider<AlarmManager> alarmManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public AlarmPermissionLocalDataSource get() {
    return newInstance(alarmManagerProvider.get());
  }

  public static AlarmPermissionLocalDataSource_Factory create(
      Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmPermissionLocalDataSource_Factory(alarmManagerProvider);
  }

  /**
   * Lets tests or callers outside Dagger pass an AlarmManager directly, without going through a
   * provider.
   */
  public static AlarmPermissionLocalDataSource newInstance(AlarmManager alarmManager) {
    return new AlarmPermissionLocalDataSource(alarmManager);
  }
}
