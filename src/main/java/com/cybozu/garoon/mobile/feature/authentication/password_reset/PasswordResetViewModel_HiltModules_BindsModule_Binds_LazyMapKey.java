package com.cybozu.garoon.mobile.feature.authentication.password_reset;

/**
 * The string must equal PasswordResetViewModel's fully qualified class name.
 */
public final class PasswordResetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the key class referenced while the map key is its name.
  static PasswordResetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.password_reset.PasswordResetViewModel";
}
