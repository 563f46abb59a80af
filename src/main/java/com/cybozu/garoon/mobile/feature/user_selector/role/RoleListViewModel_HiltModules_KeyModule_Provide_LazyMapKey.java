/*
 * Key string for the KeyModule entry; it must match the BindsModule key string exactly.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

public final class RoleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RoleListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.user_selector.role.RoleListViewModel";
}
