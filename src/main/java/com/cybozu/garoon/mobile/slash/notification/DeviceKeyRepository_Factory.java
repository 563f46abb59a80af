/*
 * Creates DeviceKeyRepository instances for Dagger by combining a DeviceKeyRemoteDataSource with a
 * coroutine dispatcher. create records the two providers, and each get call resolves both and
 * constructs a fresh repository through newInstance.
 */
package com.cybozu.garoon.mobile.slash.notification;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeviceKeyRepository_Factory implements Factory<DeviceKeyRepository> {
  private final Provider<DeviceKeyRemoteDataSource> deviceKeyRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private DeviceKeyRepository_Factory(
      Provider<DeviceKeyRemoteDataSource> deviceKeyRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.deviceKeyRemoteDataSourceProvider = deviceKeyRemoteDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public DeviceKeyRepository get() {
    // Both dependencies are resolved here, before the repository is constructed, so the repository
    // receives ready instances rather than providers.
    return newInstance(deviceKeyRemoteDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static DeviceKeyRepository_Factory create(
      Provider<DeviceKeyRemoteDataSource> deviceKeyRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new DeviceKeyRepository_Factory(deviceKeyRemoteDataSourceProvider, coroutineDispatcherProvider);
  }

  /**
   * No null checks are made, and the arguments go straight to the constructor.
   */
  public static DeviceKeyRepository newInstance(DeviceKeyRemoteDataSource deviceKeyRemoteDataSource,
      CoroutineDispatcher coroutineDispatcher) {
    return new DeviceKeyRepository(deviceKeyRemoteDataSource, coroutineDispatcher);
  }
}
