/*
 * Names the view model class as a string for the KeyModule map key, and keepFieldType refers to
 * the type directly.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

public final class FacilitySelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FacilitySelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorViewModel";
}
