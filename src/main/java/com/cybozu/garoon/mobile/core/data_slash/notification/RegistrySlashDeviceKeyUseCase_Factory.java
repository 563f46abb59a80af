/*
 * Builds RegistrySlashDeviceKeyUseCase objects for Dagger from two providers, one for a
 * FirebaseRepository and one for a DeviceKeyRepository. create stores both, and get resolves them
 * and passes them to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.core.data_slash.notification;

import com.cybozu.garoon.mobile.core.domain.repository.FirebaseRepository;
import com.cybozu.garoon.mobile.slash.notification.DeviceKeyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegistrySlashDeviceKeyUseCase_Factory implements Factory<RegistrySlashDeviceKeyUseCase> {
  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<DeviceKeyRepository> deviceKeyRepositoryProvider;

  private RegistrySlashDeviceKeyUseCase_Factory(
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<DeviceKeyRepository> deviceKeyRepositoryProvider) {
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.deviceKeyRepositoryProvider = deviceKeyRepositoryProvider;
  }

  @Override
  public RegistrySlashDeviceKeyUseCase get() {
    // Java evaluates arguments left to right, so the Firebase provider is asked before the device
    // key provider; each call yields a new use case.
    return newInstance(firebaseRepositoryProvider.get(), deviceKeyRepositoryProvider.get());
  }

  public static RegistrySlashDeviceKeyUseCase_Factory create(
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<DeviceKeyRepository> deviceKeyRepositoryProvider) {
    return new RegistrySlashDeviceKeyUseCase_Factory(firebaseRepositoryProvider, deviceKeyRepositoryProvider);
  }

  /**
   * Argument order must match the use case constructor, with the Firebase repository first.
   */
  public static RegistrySlashDeviceKeyUseCase newInstance(FirebaseRepository firebaseRepository,
                                                          DeviceKeyRepository deviceKeyRepository) {
    return new RegistrySlashDeviceKeyUseCase(firebaseRepository, deviceKeyRepository);
  }
}
