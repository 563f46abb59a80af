/*
 * Creates a ScheduleEventCommentService for each get() call. It resolves a GaroonServiceProvider,
 * passes it to NetworkModule and null-checks the result. Only the module and the Provider are
 * held, and no service instance is kept between calls.
 */
package com.cybozu.garoon.mobile.core.network.di;

import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider;
import com.cybozu.garoon.mobile.core.network.schedule.ScheduleEventCommentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideScheduleEventCommentServiceFactory implements Factory<ScheduleEventCommentService> {
  private final NetworkModule module;

  /**
   * Kept unresolved until get(), so building the factory does not trigger creation of the
   * GaroonServiceProvider.
   */
  private final Provider<GaroonServiceProvider> garoonServiceProvider;

  private NetworkModule_ProvideScheduleEventCommentServiceFactory(NetworkModule module,
      Provider<GaroonServiceProvider> garoonServiceProvider) {
    this.module = module;
    this.garoonServiceProvider = garoonServiceProvider;
  }

  @Override
  public ScheduleEventCommentService get() {
    return provideScheduleEventCommentService(module, garoonServiceProvider.get());
  }

  public static NetworkModule_ProvideScheduleEventCommentServiceFactory create(
      NetworkModule module, Provider<GaroonServiceProvider> garoonServiceProvider) {
    return new NetworkModule_ProvideScheduleEventCommentServiceFactory(module, garoonServiceProvider);
  }

  /**
   * Callable directly with a ready GaroonServiceProvider; a null from the module method makes the
   * check throw.
   */
  public static ScheduleEventCommentService provideScheduleEventCommentService(
      NetworkModule instance, GaroonServiceProvider garoonServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleEventCommentService(garoonServiceProvider));
  }
}
