/*
 * Yields a MySelectFacilityGroupService each time get() is called by resolving a
 * GaroonServiceProvider and passing it to NetworkModule. The factory adds no caching, so whether
 * callers share one service depends on the module method or the graph around it, not on this
 * class.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.my_select_facility_groups.MySelectFacilityGroupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideMySelectFacilityGroupServiceFactory implements Factory<MySelectFacilityGroupService> {
  private final NetworkModule module;

  /**
   * Kept as a Provider and not unwrapped in the constructor, so lookup happens per get() call
   * rather than once when the factory is built.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideMySelectFacilityGroupServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public MySelectFacilityGroupService get() {
    return provideMySelectFacilityGroupService(module, garoonServiceProvider.get());
  }

  /**
   * The only way to build the factory, since the constructor is private; it stores its arguments
   * without calling them.
   */
  public static NetworkModule_ProvideMySelectFacilityGroupServiceFactory create(
      NetworkModule module, Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideMySelectFacilityGroupServiceFactory(module, garoonServiceProvider);
  }

  /**
   * A null from the module's method triggers an exception here, so get() never returns null.
   */
  public static MySelectFacilityGroupService provideMySelectFacilityGroupService(
      NetworkModule instance, GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMySelectFacilityGroupService(garoonServiceProvider));
  }
}
