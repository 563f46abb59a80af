/*
 * Supplies PdfPreviewViewModel's key-set marker as a Dagger Factory<Boolean>. create returns one
 * shared instance kept in a nested holder class, which the JVM initializes on first access. get
 * and provide both delegate to KeyModule.provide, which returns true.
 */
package com.cybozu.garoon.mobile.feature.preview.pdf;

import dagger.internal.Factory;

public final class PdfPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to match Factory<Boolean>.
    return provide();
  }

  public static PdfPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PdfPreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PdfPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
