/*
 * Provides KeyModule's Boolean map entry to Dagger, with get and provide both forwarding to
 * KeyModule.provide. create returns one shared instance kept in a nested holder class, which the
 * JVM initializes on first access.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import dagger.internal.Factory;

public final class ScheduleGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleGroupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScheduleGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleGroupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
