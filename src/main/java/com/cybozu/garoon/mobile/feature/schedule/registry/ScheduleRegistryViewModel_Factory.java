/*
 * Builds ScheduleRegistryViewModel instances from three providers: the use case that fetches
 * registry info, the use case that registers schedules, and the reauthentication launcher. The
 * factory is obtained only through create. Each get() reads all three providers and passes the
 * values to newInstance, which calls the constructor in that order.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleRegistryInfoUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RegisterScheduleUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleRegistryViewModel_Factory implements Factory<ScheduleRegistryViewModel> {
  private final Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider;

  private final Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private ScheduleRegistryViewModel_Factory(
      Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider,
      Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.fetchScheduleRegistryInfoUseCaseProvider = fetchScheduleRegistryInfoUseCaseProvider;
    this.registerScheduleUseCaseProvider = registerScheduleUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ScheduleRegistryViewModel get() {
    // Each call reads every provider again and returns a new view model. Whether the dependencies
    // are shared between calls depends on their own bindings.
    return newInstance(fetchScheduleRegistryInfoUseCaseProvider.get(), registerScheduleUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static ScheduleRegistryViewModel_Factory create(
      Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider,
      Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // This only stores the providers. None is read until get runs, so creating the factory does
    // not build any dependency.
    return new ScheduleRegistryViewModel_Factory(fetchScheduleRegistryInfoUseCaseProvider, registerScheduleUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * Static, so code that already holds the two use cases and the launcher can build the view model
   * without providers.
   */
  public static ScheduleRegistryViewModel newInstance(
      FetchScheduleRegistryInfoUseCase fetchScheduleRegistryInfoUseCase,
      RegisterScheduleUseCase registerScheduleUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleRegistryViewModel(fetchScheduleRegistryInfoUseCase, registerScheduleUseCase, reauthenticationLauncher);
  }
}
