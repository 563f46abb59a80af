/*
 * Holds the fully qualified class name behind BindsModule's lazy class key, plus a static field
 * typed to the view model so the type stays referenced.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector;

public final class UserSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorViewModel";

  static UserSelectorViewModel keepFieldType;
}
