/*
 * Holds the fully qualified class-name string that stands for OrganizationSelectorViewModel's key
 * in the binds map.
 */
package com.cybozu.garoon.mobile.feature.user_selector;

public final class OrganizationSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.user_selector.OrganizationSelectorViewModel";

  static OrganizationSelectorViewModel keepFieldType;
}
