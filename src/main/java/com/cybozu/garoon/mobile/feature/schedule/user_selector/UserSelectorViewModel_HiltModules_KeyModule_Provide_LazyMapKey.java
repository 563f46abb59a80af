/*
 * Holds the class name behind KeyModule's lazy class key, the same string the BindsModule key
 * holder carries, plus a static field typed to the view model.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector;

public final class UserSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel";

  static UserSelectorViewModel keepFieldType;
}
