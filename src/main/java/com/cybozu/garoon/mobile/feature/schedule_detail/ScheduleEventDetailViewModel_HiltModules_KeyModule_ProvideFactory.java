/*
 * Dagger factory for the KeyModule key-set entry: get and the static provide both forward to
 * KeyModule.provide, so each call yields true.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail;

import dagger.internal.Factory;

public final class ScheduleEventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleEventDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleEventDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the JVM builds the
   * single shared factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final ScheduleEventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleEventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
