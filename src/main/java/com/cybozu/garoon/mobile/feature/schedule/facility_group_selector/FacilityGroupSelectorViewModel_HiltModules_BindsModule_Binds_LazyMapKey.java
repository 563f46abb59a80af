/*
 * Holds the view model's fully qualified class name, which serves as the string form of the lazy
 * class key on the BindsModule entry.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector;

public final class FacilityGroupSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FacilityGroupSelectorViewModel keepFieldType;

  /**
   * If the view model class is renamed or moved, this string must be updated to match.
   */
  public static String lazyClassKeyName =
      "com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupSelectorViewModel";
}
