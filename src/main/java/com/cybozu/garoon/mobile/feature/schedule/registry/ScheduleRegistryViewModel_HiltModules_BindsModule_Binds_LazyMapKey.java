/*
 * Holds the fully qualified class name used as the string key for the BindsModule entry. Keep it
 * matched to the class.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry;

public final class ScheduleRegistryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ScheduleRegistryViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryViewModel";
}
