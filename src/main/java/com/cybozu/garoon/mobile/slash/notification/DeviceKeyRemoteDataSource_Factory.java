/*
 * Creates DeviceKeyRemoteDataSource instances for Dagger from a device key service and a request
 * token loader. A new one is built through newInstance on every get call.
 */
package com.cybozu.garoon.mobile.slash.notification;

import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader;
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceKeyRemoteDataSource_Factory implements Factory<DeviceKeyRemoteDataSource> {
  private final Provider<DeviceKeyService> deviceKeyServiceProvider;

  private final Provider<RequestTokenLoader> requestTokenLoaderProvider;

  private DeviceKeyRemoteDataSource_Factory(
      Provider<DeviceKeyService> deviceKeyServiceProvider,
      Provider<RequestTokenLoader> requestTokenLoaderProvider) {
    this.deviceKeyServiceProvider = deviceKeyServiceProvider;
    this.requestTokenLoaderProvider = requestTokenLoaderProvider;
  }

  @Override
  public DeviceKeyRemoteDataSource get() {
    // The request token loader is resolved immediately, but the DeviceKeyService provider itself
    // is handed over, leaving the service lookup to DeviceKeyRemoteDataSource.
    return newInstance(deviceKeyServiceProvider, requestTokenLoaderProvider.get());
  }

  public static DeviceKeyRemoteDataSource_Factory create(
      Provider<DeviceKeyService> deviceKeyServiceProvider,
      Provider<RequestTokenLoader> requestTokenLoaderProvider) {
    return new DeviceKeyRemoteDataSource_Factory(deviceKeyServiceProvider, requestTokenLoaderProvider);
  }

  /**
   * Accepts the javax.inject form of Provider, so the stored provider goes straight to the
   * constructor without being resolved first.
   */
  public static DeviceKeyRemoteDataSource newInstance(
      javax.inject.Provider<DeviceKeyService> deviceKeyServiceProvider,
      RequestTokenLoader requestTokenLoader) {
    return new DeviceKeyRemoteDataSource(deviceKeyServiceProvider, requestTokenLoader);
  }
}
