/*
 * Produces a MailPushNotificationService on demand. get() first pulls a GaroonServiceProvider from
 * the injected Provider, then calls the module's matching method with it, so the dependency is
 * resolved again on every call. The factory itself holds only the module and that Provider and
 * caches nothing.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.mail.MailPushNotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideMailPushNotificationServiceFactory implements Factory<MailPushNotificationService> {
  private final NetworkModule module;

  /**
   * Resolution is deferred to get(), so create() can run before a GaroonServiceProvider exists.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideMailPushNotificationServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public MailPushNotificationService get() {
    return provideMailPushNotificationService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideMailPushNotificationServiceFactory create(
      NetworkModule module, Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideMailPushNotificationServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Null-checked delegation shared with get(): if the module method returns null, the check throws
   * rather than handing null to the caller.
   */
  public static MailPushNotificationService provideMailPushNotificationService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMailPushNotificationService(garoonServiceProvider));
  }
}
