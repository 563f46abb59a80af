/*
 * Supplies the NotificationService bound through the module's provideNotificationDigestService
 * method. Each get() resolves a GaroonServiceProvider, calls the module with it and returns the
 * checked result. Nothing is cached in this class.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.notification.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideNotificationDigestServiceFactory implements Factory<NotificationService> {
  private final NetworkModule module;

  /**
   * Resolved lazily in get(), so constructing the factory does not yet require a
   * GaroonServiceProvider.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideNotificationDigestServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public NotificationService get() {
    return provideNotificationDigestService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideNotificationDigestServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideNotificationDigestServiceFactory(module, garoonServiceProvider);
  }

  /**
   * The method is named for the digest service but returns the general NotificationService type. A
   * null from the module causes the check to throw.
   */
  public static NotificationService provideNotificationDigestService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationDigestService(garoonServiceProvider));
  }
}
