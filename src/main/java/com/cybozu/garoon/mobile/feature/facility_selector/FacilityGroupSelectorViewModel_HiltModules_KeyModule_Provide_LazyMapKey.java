/*
 * Names the view model class as a string for the KeyModule map key, and keepFieldType refers to
 * the type directly.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

public final class FacilityGroupSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FacilityGroupSelectorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.facility_selector.FacilityGroupSelectorViewModel";
}
