/*
 * Exposes KeyModule.provide as a Factory of Boolean. create returns one shared instance held in a
 * nested holder class and built on first use. get boxes the constant true.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlarmSettingViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialization creates the single instance lazily and thread-safely on first access.
  private static final class InstanceHolder {
    static final AlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlarmSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
