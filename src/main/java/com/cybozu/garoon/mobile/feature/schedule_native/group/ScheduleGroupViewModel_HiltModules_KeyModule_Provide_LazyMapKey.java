/*
 * Stores, as a string, the class name that KeyModule's lazy class key names for
 * ScheduleGroupViewModel.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

public final class ScheduleGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_native.group.ScheduleGroupViewModel";

  static ScheduleGroupViewModel keepFieldType;
}
