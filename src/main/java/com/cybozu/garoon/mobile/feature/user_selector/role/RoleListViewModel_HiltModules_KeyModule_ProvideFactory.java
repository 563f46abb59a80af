/*
 * Wraps KeyModule.provide in a Boolean factory. create always returns the single INSTANCE, and get
 * and provide both return KeyModule.provide's value, which is true.
 */
package com.cybozu.garoon.mobile.feature.user_selector.role;

import dagger.internal.Factory;

public final class RoleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoleListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom delays building INSTANCE until create first runs, and class initialization
   * guarantees a single instance.
   */
  private static final class InstanceHolder {
    static final RoleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
