/*
 * Builds the attend view model for Dagger. create stores five providers. Each get call pulls one
 * value from every provider and passes them to newInstance, which calls the view model
 * constructor. Dependencies are resolved on each get call, not when the factory is made, so the
 * repositories, context, saved-state handle and launcher are looked up again for every view model.
 * newInstance can also be called directly with ready objects, which skips the providers entirely.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attend;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventAttendViewModel_Factory implements Factory<ScheduleEventAttendViewModel> {
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so create is the only way to get a factory; it only stores the providers and asks
   * none of them for a value.
   */
  private ScheduleEventAttendViewModel_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ScheduleEventAttendViewModel get() {
    // The arguments follow the view model constructor's parameter order, and a provider that
    // throws here makes get fail before any view model exists.
    return newInstance(scheduleEventsRepositoryProvider.get(), authContextRepositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static ScheduleEventAttendViewModel_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleEventAttendViewModel_Factory(scheduleEventsRepositoryProvider, authContextRepositoryProvider, contextProvider, savedStateHandleProvider, reauthenticationLauncherProvider);
  }

  /**
   * A plain constructor call with no caching, so each call returns a new view model.
   */
  public static ScheduleEventAttendViewModel newInstance(
      ScheduleEventsRepository scheduleEventsRepository,
      AuthContextRepository authContextRepository, Context context,
      SavedStateHandle savedStateHandle, ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleEventAttendViewModel(scheduleEventsRepository, authContextRepository, context, savedStateHandle, reauthenticationLauncher);
  }
}
