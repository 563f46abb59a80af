/*
 * Resolves a GaroonServiceProvider and lets NetworkModule.provideBulletinTopicService turn it into
 * the BulletinTopicService that Dagger injects. A null result from the module is rejected.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinTopicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideBulletinTopicServiceFactory implements Factory<BulletinTopicService> {
  /**
   * Supplied to create and reused for every get, so all topic services come from this one module
   * object.
   */
  private final NetworkModule module;

  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideBulletinTopicServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public BulletinTopicService get() {
    return provideBulletinTopicService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideBulletinTopicServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideBulletinTopicServiceFactory(module, garoonServiceProvider);
  }

  public static BulletinTopicService provideBulletinTopicService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBulletinTopicService(garoonServiceProvider));
  }
}
