/*
 * Exposes KeyModule's marker value as a stateless Dagger factory. get and provide both delegate to
 * KeyModule.provide, which returns true, and create returns one shared instance.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector;

import dagger.internal.Factory;

public final class UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserSelectorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is built when create first touches this class, and class
   * initialization keeps it to one instance across threads.
   */
  private static final class InstanceHolder {
    static final UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
