/*
 * Holds the BindsModule binding's lazy class key as a string, which must equal the view model's
 * fully qualified class name.
 */
package com.cybozu.garoon.mobile.feature.authentication.username_password;

public final class UsernamePasswordLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UsernamePasswordLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.username_password.UsernamePasswordLoginViewModel";
}
