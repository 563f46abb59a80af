/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, which the holder class builds on first use, and get boxes the true that provide
 * returns.
 */
package com.cybozu.garoon.mobile.feature.schedule_monthly;

import dagger.internal.Factory;

public final class MonthlyScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MonthlyScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MonthlyScheduleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MonthlyScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MonthlyScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
