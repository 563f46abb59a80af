/*
 * Supplies ScheduleNativeViewModel instances through Dagger's Factory interface from four
 * providers: the saved state handle, the login user detail use case, the state data-source factory
 * and the reauthentication launcher. create only stores the providers. get resolves all four in
 * that order and passes them to newInstance, which calls the constructor. The view model receives
 * the data-source factory instead of a data source, so it can supply the date, content type, event
 * id and coroutine scope when it builds one.
 */
package com.cybozu.garoon.mobile.feature.schedule_native;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleNativeViewModel_Factory implements Factory<ScheduleNativeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider;

  /**
   * Yields the factory interface implemented by ScheduleNativeStateLocalDataSourceFactory_Impl,
   * not a data source itself.
   */
  private final Provider<ScheduleNativeStateLocalDataSourceFactory> scheduleNativeStateLocalDataSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private ScheduleNativeViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<ScheduleNativeStateLocalDataSourceFactory> scheduleNativeStateLocalDataSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fetchLoginUserDetailUseCaseProvider = fetchLoginUserDetailUseCaseProvider;
    this.scheduleNativeStateLocalDataSourceFactoryProvider = scheduleNativeStateLocalDataSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ScheduleNativeViewModel get() {
    // All four providers are asked again on every call, so whether two view models share a value
    // depends on each provider's scoping.
    return newInstance(savedStateHandleProvider.get(), fetchLoginUserDetailUseCaseProvider.get(), scheduleNativeStateLocalDataSourceFactoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static ScheduleNativeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<ScheduleNativeStateLocalDataSourceFactory> scheduleNativeStateLocalDataSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleNativeViewModel_Factory(savedStateHandleProvider, fetchLoginUserDetailUseCaseProvider, scheduleNativeStateLocalDataSourceFactoryProvider, reauthenticationLauncherProvider);
  }

  public static ScheduleNativeViewModel newInstance(SavedStateHandle savedStateHandle,
      FetchLoginUserDetailUseCase fetchLoginUserDetailUseCase,
      ScheduleNativeStateLocalDataSourceFactory scheduleNativeStateLocalDataSourceFactory,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleNativeViewModel(savedStateHandle, fetchLoginUserDetailUseCase, scheduleNativeStateLocalDataSourceFactory, reauthenticationLauncher);
  }
}
