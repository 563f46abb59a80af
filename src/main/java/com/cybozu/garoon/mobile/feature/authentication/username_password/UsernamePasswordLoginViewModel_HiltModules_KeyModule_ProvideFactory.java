package com.cybozu.garoon.mobile.feature.authentication.username_password;

import dagger.internal.Factory;

/**
 * Dagger factory for KeyModule's marker value; get forwards to provide, which delegates to the
 * module's static method and so returns true on every call.
 */
public final class UsernamePasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, created when InstanceHolder is first loaded.
   */
  public static UsernamePasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsernamePasswordLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UsernamePasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsernamePasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
