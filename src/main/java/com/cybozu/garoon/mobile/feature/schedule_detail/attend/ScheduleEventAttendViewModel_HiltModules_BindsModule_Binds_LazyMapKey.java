package com.cybozu.garoon.mobile.feature.schedule_detail.attend;

/**
 * Holds the key name of the @Binds @LazyClassKey binding. We do not use
 * this class directly, the @LazyClassKey annotation does.
 */
public final class ScheduleEventAttendViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the keyed view model type.
  static ScheduleEventAttendViewModel keepFieldType;

  /**
   * Must equal ScheduleEventAttendViewModel's fully qualified name, because the lazy key is looked
   * up by this string.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.attend.ScheduleEventAttendViewModel";
}
