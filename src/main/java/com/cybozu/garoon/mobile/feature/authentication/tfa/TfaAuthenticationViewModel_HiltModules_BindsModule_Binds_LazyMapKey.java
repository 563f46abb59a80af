/*
 * Holds the String key naming TfaAuthenticationViewModel for BindsModule's @LazyClassKey binding;
 * keepFieldType keeps a reference to that type.
 */
package com.cybozu.garoon.mobile.feature.authentication.tfa;

public final class TfaAuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TfaAuthenticationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.tfa.TfaAuthenticationViewModel";
}
