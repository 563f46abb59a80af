/*
 * Adapts KeyModule.provide into a Dagger factory. create always returns the single shared
 * instance, and get returns the boxed result of provide, which is always true.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate;

import dagger.internal.Factory;

public final class ClientCertificateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClientCertificateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClientCertificateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use from create, so the one shared factory is
   * built only when first needed.
   */
  private static final class InstanceHolder {
    static final ClientCertificateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientCertificateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
