package com.cybozu.garoon.mobile.feature.authentication.basic;

/**
 * A holder to keep the key of {@link androidx.lifecycle.ViewModel} for lazy-loaded component.
 */
public final class BasicAuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.basic.BasicAuthenticationViewModel";

  /**
   * Keeps a typed reference to the view model class next to its key name.
   */
  static BasicAuthenticationViewModel keepFieldType;
}
