/*
 * Pairs the view model's fully qualified name, the lazy map key string, with a field that keeps
 * its type referenced.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.facilities;

public final class ScheduleEventFacilitiesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScheduleEventFacilitiesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.facilities.ScheduleEventFacilitiesViewModel";
}
