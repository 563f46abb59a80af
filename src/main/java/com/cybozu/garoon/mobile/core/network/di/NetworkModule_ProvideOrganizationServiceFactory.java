/*
 * Builds an OrganizationService per get() call. A GaroonServiceProvider is pulled from the
 * injected Provider first, and then NetworkModule turns it into the service. This class stores
 * only those two inputs.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.organization.OrganizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideOrganizationServiceFactory implements Factory<OrganizationService> {
  private final NetworkModule module;

  /**
   * Calling get() on this Provider inside get() means every request resolves the dependency again,
   * rather than once at construction.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideOrganizationServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public OrganizationService get() {
    return provideOrganizationService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideOrganizationServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideOrganizationServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Static entry point shared with get(); a null from the module method is turned into an
   * exception instead of being returned.
   */
  public static OrganizationService provideOrganizationService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrganizationService(garoonServiceProvider));
  }
}
