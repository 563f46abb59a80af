/*
 * Dagger factory for the attendance users KeyModule key-set entry: get and the static provide both
 * forward to KeyModule.provide, so each call yields true.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users;

import dagger.internal.Factory;

public final class ScheduleEventAttendanceUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleEventAttendanceUsersViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleEventAttendanceUsersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create first reads INSTANCE, so the JVM builds the single shared,
   * stateless factory lazily, only once and without explicit locking.
   */
  private static final class InstanceHolder {
    static final ScheduleEventAttendanceUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleEventAttendanceUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
