/*
 * Stores, as a string, the class name that BindsModule's lazy class key names for
 * ScheduleListViewModel.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.list;

public final class ScheduleListViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_native.list.ScheduleListViewModel";

  static ScheduleListViewModel keepFieldType;
}
