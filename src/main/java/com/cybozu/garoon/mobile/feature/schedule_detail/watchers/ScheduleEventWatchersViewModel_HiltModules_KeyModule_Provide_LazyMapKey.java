/*
 * Holds the watchers key set entry's class key as a string. keepFieldType keeps the view model
 * type referenced.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers;

public final class ScheduleEventWatchersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.watchers.ScheduleEventWatchersViewModel";

  static ScheduleEventWatchersViewModel keepFieldType;
}
