/*
 * Builds a ScheduleEventLeaveViewModel for Dagger from five dependencies, each held as a Provider.
 * create stores the five providers once. Each get call then draws one value from every provider
 * and passes them to newInstance, which is the only place the constructor is called. Callers that
 * already hold the five objects can call newInstance directly and skip the providers.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.leave;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleEventLeaveViewModel_Factory implements Factory<ScheduleEventLeaveViewModel> {
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only through create.
   */
  private ScheduleEventLeaveViewModel_Factory(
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
  public ScheduleEventLeaveViewModel get() {
    // Every call asks each provider again, so whether the repositories, context or launcher are
    // shared or fresh depends on how those providers were bound, not on this factory. The
    // arguments follow the constructor's parameter order.
    return newInstance(scheduleEventsRepositoryProvider.get(), authContextRepositoryProvider.get(), contextProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Only stores the providers. No dependency is resolved until get runs.
   */
  public static ScheduleEventLeaveViewModel_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<Context> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleEventLeaveViewModel_Factory(scheduleEventsRepositoryProvider, authContextRepositoryProvider, contextProvider, savedStateHandleProvider, reauthenticationLauncherProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the view model without going
   * through providers.
   */
  public static ScheduleEventLeaveViewModel newInstance(
      ScheduleEventsRepository scheduleEventsRepository, AuthContextRepository authContextRepository,
      Context context, SavedStateHandle savedStateHandle,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleEventLeaveViewModel(scheduleEventsRepository, authContextRepository, context, savedStateHandle, reauthenticationLauncher);
  }
}
