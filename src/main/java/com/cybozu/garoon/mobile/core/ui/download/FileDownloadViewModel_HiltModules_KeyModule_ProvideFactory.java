/*
 * Supplies the key set entry for FileDownloadViewModel. The entry's value comes from
 * KeyModule.provide, which is always true. A single shared factory serves all callers.
 */
package com.cybozu.garoon.mobile.core.ui.download;

import dagger.internal.Factory;

public final class FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean so that this class fits the Factory<Boolean>
    // contract.
    return provide();
  }

  public static FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileDownloadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
