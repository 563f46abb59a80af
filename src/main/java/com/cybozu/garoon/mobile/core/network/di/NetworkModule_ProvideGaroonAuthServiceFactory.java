/*
 * Builds a GaroonAuthService on each get() call in two steps: it resolves a GaroonServiceProvider
 * from its injected Provider, then hands that to NetworkModule. No result is kept here, so
 * repeated calls reach both the provider and the module again.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.auth.GaroonAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideGaroonAuthServiceFactory implements Factory<GaroonAuthService> {
  private final NetworkModule module;

  /**
   * A Provider rather than a ready object, so the GaroonServiceProvider is looked up only when
   * get() runs, not when create() builds the factory.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideGaroonAuthServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public GaroonAuthService get() {
    return provideGaroonAuthService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideGaroonAuthServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideGaroonAuthServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Takes an already resolved GaroonServiceProvider, so a caller can skip the factory and its
   * Provider; a null from the module method makes the check throw.
   */
  public static GaroonAuthService provideGaroonAuthService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGaroonAuthService(garoonServiceProvider));
  }
}
