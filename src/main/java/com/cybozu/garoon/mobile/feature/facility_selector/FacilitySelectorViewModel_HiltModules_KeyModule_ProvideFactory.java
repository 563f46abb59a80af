/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get and provide both delegate to
 * the module and every call yields true. create returns one shared instance.
 */
package com.cybozu.garoon.mobile.feature.facility_selector;

import dagger.internal.Factory;

public final class FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FacilitySelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's field is set during JVM class initialization, which runs once, on the first call
   * to create.
   */
  private static final class InstanceHolder {
    static final FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
