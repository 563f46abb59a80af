package com.cybozu.garoon.mobile.feature.widget_placement;

/**
 * Must hold the same class name as the binds-side key.
 */
public final class WidgetPlacementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {

  static WidgetPlacementViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacementViewModel";
}
