/*
 * Supplies KeyModule's constant true, boxed as a Boolean, for this ViewModel's key-set entry.
 * create returns one instance, built once when InstanceHolder is first loaded.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

import dagger.internal.Factory;

public final class BulletinDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BulletinDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BulletinDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BulletinDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulletinDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
