/*
 * Supplies the Boolean value for KeyModule's key-set entry for BulletinTopicViewModel. get and
 * provide both forward to KeyModule.provide, which returns true. create always returns the one
 * shared instance from InstanceHolder.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic;

import dagger.internal.Factory;

public final class BulletinTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BulletinTopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BulletinTopicViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, when create first touches this holder, and Java class
   * initialization keeps that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final BulletinTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulletinTopicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
