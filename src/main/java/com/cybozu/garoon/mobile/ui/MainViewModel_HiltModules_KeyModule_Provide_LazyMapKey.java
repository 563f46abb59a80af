package com.cybozu.garoon.mobile.ui;

/**
 * Holds the class name used as the lazy map key for the view model key binding.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  // Must equal MainViewModel's fully qualified name, and must change whenever the class moves.
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.ui.MainViewModel";
}
