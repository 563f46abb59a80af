/*
 * Holds the view model's class name as a string for the lazy class key used by BindsModule.binds.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

public final class MonthlyScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_monthly.MonthlyScheduleViewModel";

  static MonthlyScheduleViewModel keepFieldType;
}
