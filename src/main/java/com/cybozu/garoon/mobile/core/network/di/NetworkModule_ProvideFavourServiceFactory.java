/*
 * Supplies FavourService to the Dagger graph through NetworkModule.provideFavourService, which
 * builds it from the GaroonServiceProvider fetched at each get. A null result is not allowed
 * through.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.favour.FavourService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFavourServiceFactory implements Factory<FavourService> {
  /**
   * The same module object handles every request made to this factory.
   */
  private final NetworkModule module;

  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideFavourServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public FavourService get() {
    return provideFavourService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideFavourServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideFavourServiceFactory(module, garoonServiceProvider);
  }

  public static FavourService provideFavourService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // A null return from the module ends in a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideFavourService(garoonServiceProvider));
  }
}
