/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() boxes the result, and create()
 * always returns one shared instance that InstanceHolder creates on first use.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml;

import dagger.internal.Factory;

public final class SAMLAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SAMLAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static path for callers that need the primitive value without going through get().
   */
  public static boolean provide() {
    return SAMLAuthenticationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SAMLAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SAMLAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
