/*
 * Supplies the true value that marks UserSelectorViewModel in the key set by delegating to
 * KeyModule.provide; create always returns one shared instance because the factory holds no state.
 */
package com.cybozu.garoon.mobile.feature.user_selector;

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
   * This holder class is loaded on the first create call, so the instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
