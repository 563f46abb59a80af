/*
 * Holds the KeyModule entry's lazy class key as a string; like the BindsModule key, it must equal
 * the view model's fully qualified class name.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password;

public final class UsernamePasswordLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UsernamePasswordLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.username_password.UsernamePasswordLoginViewModel";
}
