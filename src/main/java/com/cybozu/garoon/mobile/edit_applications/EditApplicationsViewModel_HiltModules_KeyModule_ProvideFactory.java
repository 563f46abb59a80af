/*
 * Exposes KeyModule.provide as a Dagger factory. create returns one shared instance, and get boxes
 * the result of provide, which is always true.
 */
package com.cybozu.garoon.mobile.edit_applications;

import dagger.internal.Factory;

public final class EditApplicationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditApplicationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditApplicationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized by the JVM on first access from create, so the single instance
   * is built once and only when first requested.
   */
  private static final class InstanceHolder {
    static final EditApplicationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditApplicationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
