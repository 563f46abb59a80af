/*
 * Creates a MySelectGroupService on each get() by resolving a GaroonServiceProvider and delegating
 * to NetworkModule. No instance is retained, so repeated calls run the module method again with a
 * freshly resolved provider.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.my_select_groups.MySelectGroupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideMySelectGroupServiceFactory implements Factory<MySelectGroupService> {
  private final NetworkModule module;

  /**
   * Read only inside get(); the constructor stores the Provider without calling it, so create()
   * resolves nothing.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideMySelectGroupServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public MySelectGroupService get() {
    return provideMySelectGroupService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideMySelectGroupServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideMySelectGroupServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Usable without a factory instance when a GaroonServiceProvider is already at hand; the check
   * throws if the module returns null.
   */
  public static MySelectGroupService provideMySelectGroupService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMySelectGroupService(garoonServiceProvider));
  }
}
