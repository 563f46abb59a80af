/*
 * Provides the key-set entry for ResetCredentialViewModel by forwarding to KeyModule.provide. The
 * factory keeps no state, so create returns the single instance from InstanceHolder, built lazily
 * on first access.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

import dagger.internal.Factory;

public final class ResetCredentialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetCredentialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetCredentialViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ResetCredentialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetCredentialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
