/*
 * Holds the String key naming SAMLAuthenticationViewModel for BindsModule's @LazyClassKey binding;
 * keepFieldType keeps a reference to that type.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml;

public final class SAMLAuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SAMLAuthenticationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.saml.SAMLAuthenticationViewModel";
}
