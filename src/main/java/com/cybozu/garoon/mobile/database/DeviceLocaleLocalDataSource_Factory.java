/*
 * Builds DeviceLocaleLocalDataSource objects for Dagger from a single Context provider. The
 * provider is resolved on each get call, so every call yields a new data source.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceLocaleLocalDataSource_Factory implements Factory<DeviceLocaleLocalDataSource> {
  private final Provider<Context> contextProvider;

  private DeviceLocaleLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceLocaleLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceLocaleLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new DeviceLocaleLocalDataSource_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static DeviceLocaleLocalDataSource newInstance(Context context) {
    return new DeviceLocaleLocalDataSource(context);
  }
}
