/*
 * Produces a ScheduleCalendarEventsService on demand. get() resolves a GaroonServiceProvider from
 * its Provider and hands it to NetworkModule, and the module's result is null-checked before it is
 * returned. Because nothing is cached, every call goes through the module method again.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleCalendarEventsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideScheduleCalendarEventsServiceFactory implements Factory<ScheduleCalendarEventsService> {
  private final NetworkModule module;

  /**
   * Deferred lookup: the GaroonServiceProvider is fetched when get() runs, so it need not be ready
   * when create() is called.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideScheduleCalendarEventsServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public ScheduleCalendarEventsService get() {
    return provideScheduleCalendarEventsService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideScheduleCalendarEventsServiceFactory create(
      NetworkModule module, Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideScheduleCalendarEventsServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Shared by get() and by direct callers; if the module returns null, the check throws rather
   * than letting null through.
   */
  public static ScheduleCalendarEventsService provideScheduleCalendarEventsService(
      NetworkModule instance, GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleCalendarEventsService(garoonServiceProvider));
  }
}
