/*
 * Class name string for the BindsModule lazy key; must equal HomeViewModel's full name.
 */
package com.cybozu.garoon.mobile.feature.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.home.HomeViewModel";
}
