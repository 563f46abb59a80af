/*
 * Supplies SearchService by resolving a GaroonServiceProvider and passing it to NetworkModule each
 * time get() is invoked. Nothing is stored between calls, so sharing of instances depends on the
 * module or graph.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.search.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final NetworkModule module;

  /**
   * Left unresolved until get() runs, so create() needs no live GaroonServiceProvider.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideSearchServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideSearchServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideSearchServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Static delegation with a null check: a null result from the module throws instead of reaching
   * the caller.
   */
  public static SearchService provideSearchService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService(garoonServiceProvider));
  }
}
