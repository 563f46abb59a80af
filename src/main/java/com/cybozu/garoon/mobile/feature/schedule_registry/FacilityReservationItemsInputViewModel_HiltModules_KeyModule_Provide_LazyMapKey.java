/*
 * Names the KeyModule map key by FacilityReservationItemsInputViewModel's fully qualified class
 * name, which must match its real package and name.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

public final class FacilityReservationItemsInputViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.schedule_registry.FacilityReservationItemsInputViewModel";

  static FacilityReservationItemsInputViewModel keepFieldType;
}
