/*
 * Builds a ScheduleSettingsService on each get() call. A GaroonServiceProvider is resolved from
 * the injected Provider, passed to NetworkModule, and the result is null-checked. No instance is
 * retained here.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideScheduleSettingsServiceFactory implements Factory<ScheduleSettingsService> {
  private final NetworkModule module;

  /**
   * The GaroonServiceProvider is fetched lazily, once per get() call, not once when create()
   * builds the factory.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideScheduleSettingsServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public ScheduleSettingsService get() {
    return provideScheduleSettingsService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideScheduleSettingsServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideScheduleSettingsServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Shared by get() and callable on its own; if the module method returns null, the check throws
   * rather than returning null.
   */
  public static ScheduleSettingsService provideScheduleSettingsService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleSettingsService(garoonServiceProvider));
  }
}
