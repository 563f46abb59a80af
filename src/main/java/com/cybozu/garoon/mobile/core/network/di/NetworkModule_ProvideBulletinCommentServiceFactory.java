/*
 * Gives Dagger a BulletinCommentService by resolving the GaroonServiceProvider and passing it to
 * NetworkModule.provideBulletinCommentService. Each get repeats both steps, and a null result is
 * rejected.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.bulletin.BulletinCommentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideBulletinCommentServiceFactory implements Factory<BulletinCommentService> {
  private final NetworkModule module;

  /**
   * Whatever this yields at get time is the only input the module method receives.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideBulletinCommentServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public BulletinCommentService get() {
    return provideBulletinCommentService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideBulletinCommentServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideBulletinCommentServiceFactory(module, garoonServiceProvider);
  }

  public static BulletinCommentService provideBulletinCommentService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    // The module's result must not be null. If it is, a NullPointerException is raised here.
    return Preconditions.checkNotNullFromProvides(instance.provideBulletinCommentService(garoonServiceProvider));
  }
}
