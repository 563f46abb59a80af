/*
 * Wraps KeyModule's key-set entry for RepeatConditionSelectorViewModel as a Dagger Factory. get
 * boxes provide's result, which defers to KeyModule.provide, so every call returns true.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition;

import dagger.internal.Factory;

public final class RepeatConditionSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RepeatConditionSelectorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RepeatConditionSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * create is the only reader of INSTANCE, so the shared factory is built when create first runs.
   */
  private static final class InstanceHolder {
    static final RepeatConditionSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepeatConditionSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
