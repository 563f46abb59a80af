/*
 * Supplies the true key-set marker for ConnectionSettingViewModel to Dagger. The factory is
 * stateless, so create() always returns the one instance held by InstanceHolder.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting;

import dagger.internal.Factory;

public final class ConnectionSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the boolean from provide(), which delegates to KeyModule.provide().
    return provide();
  }

  public static ConnectionSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionSettingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ConnectionSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
