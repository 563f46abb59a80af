/*
 * Yields BulletinCategoryService for the Dagger graph through
 * NetworkModule.provideBulletinCategoryService. That method receives the GaroonServiceProvider
 * resolved at each get, and its result is checked for null before it is returned.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCategoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideBulletinCategoryServiceFactory implements Factory<BulletinCategoryService> {
  private final NetworkModule module;

  /**
   * Queried once per get. If this provider is unscoped, each service may be built on a different
   * GaroonServiceProvider.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideBulletinCategoryServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public BulletinCategoryService get() {
    return provideBulletinCategoryService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideBulletinCategoryServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideBulletinCategoryServiceFactory(module, garoonServiceProvider);
  }

  public static BulletinCategoryService provideBulletinCategoryService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // Throws NullPointerException when the module returns null, because this binding treats the
    // module's result as non-nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBulletinCategoryService(garoonServiceProvider));
  }
}
