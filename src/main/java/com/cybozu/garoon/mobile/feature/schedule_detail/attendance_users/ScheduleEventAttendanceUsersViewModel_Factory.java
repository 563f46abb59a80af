/*
 * Builds the attendance users view model for Dagger. create stores four providers. Each get call
 * draws one value from each provider and passes them to newInstance, which calls the view model
 * constructor. The view model receives a paging source factory rather than a paging source, so
 * sources are built only when that factory's create is called with an event id, date, status and
 * callback. The attendance counts use case, reauthentication launcher and saved-state handle are
 * also resolved on each get call, not when the factory is made.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleEventAttendanceCountsUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventAttendanceUsersViewModel_Factory implements Factory<ScheduleEventAttendanceUsersViewModel> {
  private final Provider<ScheduleEventAttendanceUsersPagingSourceFactory> pagingSourceFactoryProvider;

  private final Provider<FetchScheduleEventAttendanceCountsUseCase> fetchScheduleEventAttendanceCountsUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so create is the only entry point; storing the providers calls none of them.
   */
  private ScheduleEventAttendanceUsersViewModel_Factory(
      Provider<ScheduleEventAttendanceUsersPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<FetchScheduleEventAttendanceCountsUseCase> fetchScheduleEventAttendanceCountsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.pagingSourceFactoryProvider = pagingSourceFactoryProvider;
    this.fetchScheduleEventAttendanceCountsUseCaseProvider = fetchScheduleEventAttendanceCountsUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScheduleEventAttendanceUsersViewModel get() {
    // The argument order matches the constructor, and if any provider throws, no view model is
    // built.
    return newInstance(pagingSourceFactoryProvider.get(), fetchScheduleEventAttendanceCountsUseCaseProvider.get(), reauthenticationLauncherProvider.get(), savedStateHandleProvider.get());
  }

  public static ScheduleEventAttendanceUsersViewModel_Factory create(
      Provider<ScheduleEventAttendanceUsersPagingSourceFactory> pagingSourceFactoryProvider,
      Provider<FetchScheduleEventAttendanceCountsUseCase> fetchScheduleEventAttendanceCountsUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScheduleEventAttendanceUsersViewModel_Factory(pagingSourceFactoryProvider, fetchScheduleEventAttendanceCountsUseCaseProvider, reauthenticationLauncherProvider, savedStateHandleProvider);
  }

  /**
   * Constructs directly with no caching, so each call yields a separate view model; callers that
   * already hold the four objects can use it without providers.
   */
  public static ScheduleEventAttendanceUsersViewModel newInstance(
      ScheduleEventAttendanceUsersPagingSourceFactory pagingSourceFactory,
      FetchScheduleEventAttendanceCountsUseCase fetchScheduleEventAttendanceCountsUseCase,
      ReauthenticationLauncher reauthenticationLauncher, SavedStateHandle savedStateHandle) {
    return new ScheduleEventAttendanceUsersViewModel(pagingSourceFactory, fetchScheduleEventAttendanceCountsUseCase, reauthenticationLauncher, savedStateHandle);
  }
}
