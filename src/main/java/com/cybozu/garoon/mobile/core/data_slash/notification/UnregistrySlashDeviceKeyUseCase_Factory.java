/*
 * Creates UnregistrySlashDeviceKeyUseCase objects for Dagger. It keeps providers for a
 * FirebaseRepository and a DeviceKeyRepository, resolves both on each get, and hands them to
 * newInstance, which runs the constructor with the same two-argument order.
 */
package com.cybozu.garoon.mobile.core.data_slash.notification;

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository;
import com.cybozu.garoon.mobile.slash.notification.DeviceKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnregistrySlashDeviceKeyUseCase_Factory implements Factory<UnregistrySlashDeviceKeyUseCase> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<DeviceKeyRepository> deviceKeyRepositoryProvider;

  /**
   * Private constructor: instances come only from create, and the providers are held unresolved
   * until get.
   */
  private UnregistrySlashDeviceKeyUseCase_Factory(
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<DeviceKeyRepository> deviceKeyRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.deviceKeyRepositoryProvider = deviceKeyRepositoryProvider;
  }

  @Override
  public UnregistrySlashDeviceKeyUseCase get() {
    // The Firebase provider is resolved before the device key provider because Java evaluates call
    // arguments left to right; nothing is cached between calls.
    return newInstance(firebaseRepositoryProvider.get(), deviceKeyRepositoryProvider.get());
  }

  public static UnregistrySlashDeviceKeyUseCase_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<DeviceKeyRepository> deviceKeyRepositoryProvider) {
    return new UnregistrySlashDeviceKeyUseCase_Factory(firebaseRepositoryProvider, deviceKeyRepositoryProvider);
  }

  public static UnregistrySlashDeviceKeyUseCase newInstance(FirebaseRepository firebaseRepository,
                                                            DeviceKeyRepository deviceKeyRepository) {
    return new UnregistrySlashDeviceKeyUseCase(firebaseRepository, deviceKeyRepository);
  }
}
