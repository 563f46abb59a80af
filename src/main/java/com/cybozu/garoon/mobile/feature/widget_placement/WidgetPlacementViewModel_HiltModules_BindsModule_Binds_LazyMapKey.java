package com.cybozu.garoon.mobile.feature.widget_placement;

/**
 * The key string must equal the view model's fully qualified class name.
 */
public final class WidgetPlacementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

  static WidgetPlacementViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacementViewModel";
}
