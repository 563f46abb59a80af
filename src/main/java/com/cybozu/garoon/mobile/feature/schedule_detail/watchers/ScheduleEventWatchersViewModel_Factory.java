/*
 * Constructs ScheduleEventWatchersViewModel for Dagger from three providers: the paging source
 * factory, the reauthentication launcher and the SavedStateHandle. create stores the providers.
 * get draws one value from each and passes them to newInstance, which calls the constructor. The
 * view model receives the factory interface rather than a ready paging source.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.watchers;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventWatchersViewModel_Factory implements Factory<ScheduleEventWatchersViewModel> {
  private final Provider<ScheduleEventWatchersPagingSourceFactory> pagingSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only from create.
   */
  private ScheduleEventWatchersViewModel_Factory(
      Provider<ScheduleEventWatchersPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScheduleEventWatchersViewModel get() {
    // Each dependency is drawn fresh on every call. The arguments follow the constructor's
    // parameter order.
    return newInstance(pagingSourceFactoryProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static ScheduleEventWatchersViewModel_Factory create(
      Provider<ScheduleEventWatchersPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScheduleEventWatchersViewModel_Factory(pagingSourceFactoryProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that hold the three dependencies build the view model directly, bypassing the
   * providers.
   */
  public static ScheduleEventWatchersViewModel newInstance(
      ScheduleEventWatchersPagingSourceFactory pagingSourceFactory,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new ScheduleEventWatchersViewModel(pagingSourceFactory, reauthenticationLauncher, savedStateHandle);
  }
}
