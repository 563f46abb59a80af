/*
 * Supplies the boolean key-set entry for ReauthenticationViewModel by forwarding to
 * KeyModule.provide. The factory is stateless, so create always returns the single InstanceHolder
 * instance, which is made lazily at class initialization.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

import dagger.internal.Factory;

public final class ReauthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReauthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReauthenticationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReauthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReauthenticationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
