/*
 * Offers KeyModule.provide as a Factory of Boolean through one shared instance in a holder class;
 * get boxes the result, which is always true.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import dagger.internal.Factory;

public final class WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule so the key value is defined in one place only.
    return WidgetPlacementViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WidgetPlacementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
