/*
 * Exposes AvailableApplicationService to Dagger by asking a NetworkModule to derive it from a
 * GaroonServiceProvider. The provider is resolved on each get, the module method turns it into the
 * service, and a null return is refused with an exception.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.application.AvailableApplicationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAvailableApplicationServiceFactory implements Factory<AvailableApplicationService> {
  /**
   * Module instance bound once in create. Every service this factory returns is built by its
   * provideAvailableApplicationService method.
   */
  private final NetworkModule module;

  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideAvailableApplicationServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public AvailableApplicationService get() {
    return provideAvailableApplicationService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideAvailableApplicationServiceFactory create(
      NetworkModule module, Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideAvailableApplicationServiceFactory(module, garoonServiceProvider);
  }

  public static AvailableApplicationService provideAvailableApplicationService(
      NetworkModule instance, GaroonServiceProvider garoonServiceProvider) {
    // A null from the module method causes a NullPointerException here instead of reaching the
    // code that receives the service.
    return Preconditions.checkNotNullFromProvides(instance.provideAvailableApplicationService(garoonServiceProvider));
  }
}
