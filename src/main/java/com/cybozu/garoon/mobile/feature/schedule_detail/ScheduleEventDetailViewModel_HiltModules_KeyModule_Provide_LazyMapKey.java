package com.cybozu.garoon.mobile.feature.schedule_detail;

/**
 * Holds the key name of the @Provides @LazyClassKey binding. We do not use
 * this class directly, the @LazyClassKey annotation does.
 */
public final class ScheduleEventDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the keyed view model type.
  static ScheduleEventDetailViewModel keepFieldType;

  /**
   * Must equal ScheduleEventDetailViewModel's fully qualified name, because the lazy key is looked
   * up by this string.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_detail.ScheduleEventDetailViewModel";
}
