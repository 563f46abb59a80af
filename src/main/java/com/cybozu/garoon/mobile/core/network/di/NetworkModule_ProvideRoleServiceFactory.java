/*
 * Supplies RoleService by resolving a GaroonServiceProvider and passing it to NetworkModule each
 * time get() runs. No result is stored, so any reuse of instances is up to the module or the
 * graph.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.role.RoleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideRoleServiceFactory implements Factory<RoleService> {
  private final NetworkModule module;

  /**
   * Unwrapped only in get(); create() and the constructor never call it.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideRoleServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public RoleService get() {
    return provideRoleService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideRoleServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideRoleServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Accepts a resolved dependency directly, bypassing the Provider; the check throws if the module
   * yields null.
   */
  public static RoleService provideRoleService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoleService(garoonServiceProvider));
  }
}
