/*
 * Dagger factory for the attend KeyModule key-set entry: get and the static provide both forward
 * to KeyModule.provide, so each call yields true.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attend;

import dagger.internal.Factory;

public final class ScheduleEventAttendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleEventAttendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleEventAttendViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only when create first reads INSTANCE, so the JVM builds the single shared,
   * stateless factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final ScheduleEventAttendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleEventAttendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
