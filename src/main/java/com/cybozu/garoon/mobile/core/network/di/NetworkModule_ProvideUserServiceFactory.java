/*
 * Creates a UserService on every get() by resolving a GaroonServiceProvider and delegating to
 * NetworkModule. No service instance is kept, so each call reaches the module again.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final NetworkModule module;

  /**
   * Lazily resolved: the dependency is looked up during get(), not when create() builds the
   * factory.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideUserServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideUserServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideUserServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Shared by get() and direct callers; the check throws if the module method returns null, so no
   * null UserService is handed out.
   */
  public static UserService provideUserService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserService(garoonServiceProvider));
  }
}
