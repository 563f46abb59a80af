/*
 * Wraps KeyModule's key-set entry for FacilityReservationItemsInputViewModel as a Dagger Factory.
 * get boxes the result of provide, which defers to KeyModule.provide, so every call yields true.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

import dagger.internal.Factory;

public final class FacilityReservationItemsInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FacilityReservationItemsInputViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FacilityReservationItemsInputViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Only create reads INSTANCE, so the single shared factory is built the first time create runs.
   */
  private static final class InstanceHolder {
    static final FacilityReservationItemsInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacilityReservationItemsInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
