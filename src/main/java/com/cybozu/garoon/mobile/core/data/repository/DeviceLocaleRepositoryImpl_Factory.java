/*
 * Turns a Dagger Provider of DeviceLocaleLocalDataSource into DeviceLocaleRepositoryImpl
 * instances. create wraps the provider, get resolves it and calls newInstance, and newInstance is
 * the single call site of the constructor.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.DeviceLocaleLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceLocaleRepositoryImpl_Factory implements Factory<DeviceLocaleRepositoryImpl> {
  private final Provider<DeviceLocaleLocalDataSource> deviceLocaleLocalDataSourceProvider;

  private DeviceLocaleRepositoryImpl_Factory(
      Provider<DeviceLocaleLocalDataSource> deviceLocaleLocalDataSourceProvider) {
    this.deviceLocaleLocalDataSourceProvider = deviceLocaleLocalDataSourceProvider;
  }

  @Override
  public DeviceLocaleRepositoryImpl get() {
    // Each call returns a fresh repository. The locale data source is fetched from the provider
    // each time rather than cached by the factory.
    return newInstance(deviceLocaleLocalDataSourceProvider.get());
  }

  public static DeviceLocaleRepositoryImpl_Factory create(
      Provider<DeviceLocaleLocalDataSource> deviceLocaleLocalDataSourceProvider) {
    return new DeviceLocaleRepositoryImpl_Factory(deviceLocaleLocalDataSourceProvider);
  }

  public static DeviceLocaleRepositoryImpl newInstance(
      DeviceLocaleLocalDataSource deviceLocaleLocalDataSource) {
    return new DeviceLocaleRepositoryImpl(deviceLocaleLocalDataSource);
  }
}
