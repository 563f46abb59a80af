/*
 * Supplies the boolean key-set entry for RemoteAnnouncementsViewModel. get boxes the result of
 * provide, which forwards to KeyModule.provide, and create always returns the one shared instance
 * held by InstanceHolder.
 */
package com.cybozu.garoon.mobile.feature.remote_announcement;

import dagger.internal.Factory;

public final class RemoteAnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemoteAnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteAnnouncementsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RemoteAnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteAnnouncementsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
