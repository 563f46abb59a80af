package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

/**
 * The string must equal ResetCredentialViewModel's fully qualified class name.
 */
public final class ResetCredentialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the key class referenced while the map key is its name.
  static ResetCredentialViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.reauthentication.ResetCredentialViewModel";
}
