/*
 * Exposes KeyModule.provide as a Boolean factory. create returns one shared instance from
 * InstanceHolder, and both get and provide delegate to KeyModule.provide, so every call yields
 * true.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization;

import dagger.internal.Factory;

public final class OrganizationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrganizationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrganizationListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialized on first use of create, and Java class initialization
   * builds INSTANCE exactly once, even across threads.
   */
  private static final class InstanceHolder {
    static final OrganizationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrganizationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
