/*
 * Fully qualified AlarmSettingViewModel class name, the string form of the lazy class key for the
 * BindsModule binding.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm;

public final class AlarmSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.setting.alarm.AlarmSettingViewModel";

  static AlarmSettingViewModel keepFieldType;
}
