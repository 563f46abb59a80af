/*
 * Supplies attendees view models through Dagger's Factory contract. Three providers are stored at
 * construction, and each get resolves all three and hands them to newInstance, which calls the
 * view model constructor. Because the providers are read on every get rather than cached, each
 * call yields a separate view model built from the dependencies current at that time.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventAttendeesViewModel_Factory implements Factory<ScheduleEventAttendeesViewModel> {
  /**
   * Supplies the factory the view model uses to build attendee paging sources from runtime
   * arguments.
   */
  private final Provider<ScheduleEventAttendeesPagingSourceFactory> pagingSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Supplies the saved state handle passed to the view model's constructor.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ScheduleEventAttendeesViewModel_Factory(
      Provider<ScheduleEventAttendeesPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScheduleEventAttendeesViewModel get() {
    // Resolves the providers in the constructor's parameter order: paging source factory,
    // reauthentication launcher, then saved state handle.
    return newInstance(pagingSourceFactoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * The constructor is private, so this static method is the only way to get a factory holding
   * these providers.
   */
  public static ScheduleEventAttendeesViewModel_Factory create(
      Provider<ScheduleEventAttendeesPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScheduleEventAttendeesViewModel_Factory(pagingSourceFactoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Builds a view model straight from resolved dependencies, without providers, for callers that
   * already hold all three.
   */
  public static ScheduleEventAttendeesViewModel newInstance(
      ScheduleEventAttendeesPagingSourceFactory pagingSourceFactory,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new ScheduleEventAttendeesViewModel(pagingSourceFactory, reauthenticationLauncher, savedStateHandle);
  }
}
