/*
 * Pairs the view model's fully qualified name, the lazy map key string, with a field that keeps
 * its type referenced.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

public final class ScheduleEventAttendeesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ScheduleEventAttendeesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.attendees.ScheduleEventAttendeesViewModel";
}
