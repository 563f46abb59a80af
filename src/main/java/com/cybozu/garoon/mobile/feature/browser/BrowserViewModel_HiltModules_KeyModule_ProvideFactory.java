package com.cybozu.garoon.mobile.feature.browser;

import dagger.internal.Factory;

/**
 * Dagger factory for the browser KeyModule marker; get boxes the result of provide, which forwards
 * to the module and returns true on every call.
 */
public final class BrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance, created lazily through InstanceHolder.
   */
  public static BrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BrowserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
