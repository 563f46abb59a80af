/*
 * Holds the class-name key for the KeyModule entry. It has to stay identical to the BindsModule
 * key string so that both map entries line up.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization;

public final class OrganizationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrganizationListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.user_selector.organization.OrganizationListViewModel";
}
