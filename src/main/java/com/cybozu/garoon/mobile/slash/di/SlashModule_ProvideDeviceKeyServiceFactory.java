/*
 * Obtains a DeviceKeyService from a SlashServiceProvider. get resolves the provider and asks
 * SlashModule.INSTANCE.provideDeviceKeyService for the service. Only the provider is stored,
 * because the module is reached as a static singleton.
 */
package com.cybozu.garoon.mobile.slash.di;

import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider;
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SlashModule_ProvideDeviceKeyServiceFactory implements Factory<DeviceKeyService> {
  private final Provider<SlashServiceProvider> slashServiceProvider;

  private SlashModule_ProvideDeviceKeyServiceFactory(
      Provider<SlashServiceProvider> slashServiceProvider) {
    this.slashServiceProvider = slashServiceProvider;
  }

  @Override
  public DeviceKeyService get() {
    // The SlashServiceProvider is resolved on every call, with no caching of the service here.
    return provideDeviceKeyService(slashServiceProvider.get());
  }

  public static SlashModule_ProvideDeviceKeyServiceFactory create(
      Provider<SlashServiceProvider> slashServiceProvider) {
    return new SlashModule_ProvideDeviceKeyServiceFactory(slashServiceProvider);
  }

  public static DeviceKeyService provideDeviceKeyService(
      SlashServiceProvider slashServiceProvider) {
    // A null service from the module raises NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(SlashModule.INSTANCE.provideDeviceKeyService(slashServiceProvider));
  }
}
