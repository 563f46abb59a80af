/*
 * Names the view model class as a string for the BindsModule map key, and keepFieldType refers to
 * the type directly.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

public final class FacilitySelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FacilitySelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorViewModel";
}
