/*
 * Fully qualified AlarmSettingViewModel class name, the string form of the lazy class key for the
 * KeyModule entry.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm;

public final class AlarmSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.setting.alarm.AlarmSettingViewModel";

  static AlarmSettingViewModel keepFieldType;
}
