/*
 * Supplies the key-set marker as a Factory whose get and provide both forward to
 * KeyModule.provide, so every call yields true; create returns one shared instance.
 */
package com.cybozu.garoon.mobile.feature.html_viewer;

import dagger.internal.Factory;

public final class HtmlViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HtmlViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HtmlViewerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building that instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final HtmlViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HtmlViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
