/*
 * Supplies the key-set entry for PasswordResetViewModel by delegating to KeyModule.provide.
 * Because the factory holds no state, create returns the one instance in InstanceHolder, which the
 * JVM builds on first access.
 */
package com.cybozu.garoon.mobile.feature.authentication.password_reset;

import dagger.internal.Factory;

public final class PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PasswordResetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
