/*
 * Wraps KeyModule's key-set entry for NativeScheduleRegistryViewModel as a Dagger Factory. get
 * boxes provide's result, which comes from KeyModule.provide, so it is always true.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

import dagger.internal.Factory;

public final class NativeScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NativeScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NativeScheduleRegistryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is first read inside create, so the one shared factory is built only when create
   * first runs.
   */
  private static final class InstanceHolder {
    static final NativeScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NativeScheduleRegistryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
