/*
 * Exposes KeyModule's true marker as a Factory<Boolean>. get and the static provide both delegate
 * to KeyModule.provide(). create returns one shared instance, which the holder class builds
 * lazily.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry;

import dagger.internal.Factory;

public final class ScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleRegistryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM runs this initializer once, when create first reads INSTANCE, so every caller of
   * create receives the same object.
   */
  private static final class InstanceHolder {
    static final ScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
