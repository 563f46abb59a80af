/*
 * lazyClassKeyName must match RoleListViewModel's fully qualified name, and keepFieldType keeps
 * the key holder tied to that type.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

public final class RoleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RoleListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.user_selector.role.RoleListViewModel";
}
