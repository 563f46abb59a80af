/*
 * Yields a StarService per get() call by resolving a GaroonServiceProvider and handing it to
 * NetworkModule. The factory keeps only its two inputs and caches no result.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.star.StarService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideStarServiceFactory implements Factory<StarService> {
  private final NetworkModule module;

  /**
   * Unwrapped inside get() on each call; the constructor never calls it.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideStarServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public StarService get() {
    return provideStarService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideStarServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideStarServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Usable without a factory instance when a provider is already resolved; a null from the module
   * makes the check throw.
   */
  public static StarService provideStarService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStarService(garoonServiceProvider));
  }
}
