/*
 * Fully qualified SettingsViewModel class name, the string form of the lazy key for the KeyModule
 * entry.
 */
package com.cybozu.garoon.mobile.feature.setting;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.setting.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
