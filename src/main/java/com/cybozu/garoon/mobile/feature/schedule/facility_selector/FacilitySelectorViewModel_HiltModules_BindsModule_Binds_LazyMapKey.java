/*
 * Holds the fully qualified class name used as the string key for the BindsModule entry. It must
 * follow any rename of the view model.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector;

public final class FacilitySelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FacilitySelectorViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorViewModel";
}
