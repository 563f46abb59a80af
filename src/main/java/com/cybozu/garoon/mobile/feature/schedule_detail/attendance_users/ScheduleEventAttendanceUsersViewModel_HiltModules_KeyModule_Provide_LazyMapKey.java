package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users;

/**
 * Holds the key name of the @Provides @LazyClassKey binding. We do not use
 * this class directly, the @LazyClassKey annotation does.
 */
public final class ScheduleEventAttendanceUsersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed view model type.
  static ScheduleEventAttendanceUsersViewModel keepFieldType;

  /**
   * Must equal ScheduleEventAttendanceUsersViewModel's fully qualified name, because the lazy key
   * is looked up by this exact string.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users.ScheduleEventAttendanceUsersViewModel";
}
