/*
 * Supplies ScheduleEventsService by resolving a GaroonServiceProvider and delegating to
 * NetworkModule on every get(). The factory caches nothing, so repeated calls run the module
 * method again with a newly resolved provider.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideScheduleEventsServiceFactory implements Factory<ScheduleEventsService> {
  private final NetworkModule module;

  /**
   * Read only inside get(); the constructor only stores this Provider, so no lookup happens at
   * construction.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideScheduleEventsServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public ScheduleEventsService get() {
    return provideScheduleEventsService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideScheduleEventsServiceFactory create(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideScheduleEventsServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Lets callers skip the factory when they already hold the dependency; the check throws if the
   * module returns null.
   */
  public static ScheduleEventsService provideScheduleEventsService(NetworkModule instance,
      GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleEventsService(garoonServiceProvider));
  }
}
