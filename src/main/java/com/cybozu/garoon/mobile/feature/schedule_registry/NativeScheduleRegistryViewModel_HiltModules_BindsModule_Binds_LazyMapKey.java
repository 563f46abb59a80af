/*
 * Names the BindsModule map key by NativeScheduleRegistryViewModel's fully qualified class name,
 * which must match its real location.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

public final class NativeScheduleRegistryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_registry.NativeScheduleRegistryViewModel";

  static NativeScheduleRegistryViewModel keepFieldType;
}
