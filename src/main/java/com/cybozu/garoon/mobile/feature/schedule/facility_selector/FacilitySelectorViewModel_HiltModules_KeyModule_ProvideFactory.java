/*
 * Exposes KeyModule's true marker as a Factory<Boolean>. get and the static provide both end in
 * KeyModule.provide(). create returns a single instance that the holder class builds on first use.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector;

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
   * The JVM initializes this holder once, the first time create reads INSTANCE, so every caller
   * receives the same factory object.
   */
  private static final class InstanceHolder {
    static final FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacilitySelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
