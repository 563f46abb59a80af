/*
 * Dagger factory for KeyModule.provide(). get() boxes its constant true, and create() returns a
 * single lazily built instance, since the factory carries no state.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx;

import dagger.internal.Factory;

public final class ClientCertificatePfxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClientCertificatePfxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This static delegate lets callers get the raw boolean without a factory instance.
   */
  public static boolean provide() {
    return ClientCertificatePfxViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ClientCertificatePfxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientCertificatePfxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
