/*
 * Delivers FacilityService to Dagger. On each get, the GaroonServiceProvider is resolved, passed
 * to NetworkModule.provideFacilityService, and the returned service is checked for null.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.facility.FacilityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFacilityServiceFactory implements Factory<FacilityService> {
  private final NetworkModule module;

  /**
   * Resolved per get call. This factory holds no service instance between calls.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideFacilityServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public FacilityService get() {
    return provideFacilityService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideFacilityServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideFacilityServiceFactory(module, garoonServiceProvider);
  }

  public static FacilityService provideFacilityService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // Rejects a null FacilityService from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFacilityService(garoonServiceProvider));
  }
}
