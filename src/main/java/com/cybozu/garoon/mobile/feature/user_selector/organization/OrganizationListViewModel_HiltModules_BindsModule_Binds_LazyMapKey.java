/*
 * lazyClassKeyName must equal OrganizationListViewModel's fully qualified name, and keepFieldType
 * references that type so the name and class stay tied together.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization;

public final class OrganizationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrganizationListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.user_selector.organization.OrganizationListViewModel";
}
