/*
 * Holds the view model's class name as a string for the lazy class key used by KeyModule.provide.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

public final class MonthlyScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_monthly.MonthlyScheduleViewModel";

  static MonthlyScheduleViewModel keepFieldType;
}
