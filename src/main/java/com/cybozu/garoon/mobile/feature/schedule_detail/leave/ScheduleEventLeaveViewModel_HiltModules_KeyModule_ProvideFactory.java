/*
 * Supplies the constant true for the key set entry. Both get and provide forward to
 * KeyModule.provide, and create returns one shared instance because the factory holds no state.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave;

import dagger.internal.Factory;

public final class ScheduleEventLeaveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleEventLeaveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleEventLeaveViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds the single instance the first time create reads it.
   */
  private static final class InstanceHolder {
    static final ScheduleEventLeaveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleEventLeaveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
