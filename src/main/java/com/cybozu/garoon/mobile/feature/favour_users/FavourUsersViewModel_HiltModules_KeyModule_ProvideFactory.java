/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so get and provide both delegate to
 * the module and every call yields true. create returns one shared instance.
 */
package com.cybozu.garoon.mobile.feature.favour_users;

import dagger.internal.Factory;

public final class FavourUsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavourUsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavourUsersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's field is set once, during JVM class initialization, on the first call to create.
   */
  private static final class InstanceHolder {
    static final FavourUsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavourUsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
