/*
 * Wraps KeyModule.provide as a Dagger factory. create hands out one shared instance, and get
 * returns the boxed result of provide, which is always true.
 */
package com.cybozu.garoon.mobile.feature.authentication.basic;

import dagger.internal.Factory;

public final class BasicAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BasicAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BasicAuthenticationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM the first time create touches it, so exactly one factory instance
   * exists and it is built lazily.
   */
  private static final class InstanceHolder {
    static final BasicAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasicAuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
