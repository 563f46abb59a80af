/*
 * Supplies the true value that marks UpdateNewsViewModel in the key set by delegating to
 * KeyModule.provide; create returns one shared instance because the factory holds no state.
 */
package com.cybozu.garoon.mobile.feature.update_news;

import dagger.internal.Factory;

public final class UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateNewsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is loaded on the first create call, so the instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
