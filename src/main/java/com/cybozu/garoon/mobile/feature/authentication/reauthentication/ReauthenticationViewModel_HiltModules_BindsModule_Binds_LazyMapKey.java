package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

/**
 * The string must equal ReauthenticationViewModel's fully qualified class name.
 */
public final class ReauthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the key class referenced while the map key is its name.
  static ReauthenticationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.reauthentication.ReauthenticationViewModel";
}
