/*
 * Yields DeviceIdRepositoryImpl objects, which need no dependencies. create returns one lazily
 * built shared factory from InstanceHolder, and each get() or newInstance call constructs a
 * separate repository.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import dagger.internal.Factory;

public final class DeviceIdRepositoryImpl_Factory implements Factory<DeviceIdRepositoryImpl> {
  @Override
  public DeviceIdRepositoryImpl get() {
    return newInstance();
  }

  public static DeviceIdRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceIdRepositoryImpl newInstance() {
    return new DeviceIdRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final DeviceIdRepositoryImpl_Factory INSTANCE = new DeviceIdRepositoryImpl_Factory();
  }
}
