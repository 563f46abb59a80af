/*
 * Builds NativeScheduleRegistryViewModel instances from six dependencies: a ContentResolver, a
 * SavedStateHandle, FetchScheduleRegistryInfoUseCase, RegisterScheduleUseCase, TimeZoneRepository
 * and ReauthenticationLauncher. create stores one provider per dependency. Each get call pulls a
 * value from every provider and hands all six to newInstance, which passes them to the view
 * model's constructor in the same order. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry;

import android.content.ContentResolver;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleRegistryInfoUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RegisterScheduleUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NativeScheduleRegistryViewModel_Factory implements Factory<NativeScheduleRegistryViewModel> {
  /**
   * Providers are kept rather than values, so each get asks them again instead of reusing anything
   * fetched earlier.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider;

  private final Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider;

  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only from create, which passes the six providers through unchanged.
   */
  private NativeScheduleRegistryViewModel_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider,
      Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fetchScheduleRegistryInfoUseCaseProvider = fetchScheduleRegistryInfoUseCaseProvider;
    this.registerScheduleUseCaseProvider = registerScheduleUseCaseProvider;
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public NativeScheduleRegistryViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If one throws, construction stops before any later provider is asked.
    return newInstance(contentResolverProvider.get(), savedStateHandleProvider.get(), fetchScheduleRegistryInfoUseCaseProvider.get(), registerScheduleUseCaseProvider.get(), timeZoneRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  public static NativeScheduleRegistryViewModel_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FetchScheduleRegistryInfoUseCase> fetchScheduleRegistryInfoUseCaseProvider,
      Provider<RegisterScheduleUseCase> registerScheduleUseCaseProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // Each call makes a new factory; the factory caches no view model.
    return new NativeScheduleRegistryViewModel_Factory(contentResolverProvider, savedStateHandleProvider, fetchScheduleRegistryInfoUseCaseProvider, registerScheduleUseCaseProvider, timeZoneRepositoryProvider, reauthenticationLauncherProvider);
  }

  public static NativeScheduleRegistryViewModel newInstance(ContentResolver contentResolver,
      SavedStateHandle savedStateHandle,
      FetchScheduleRegistryInfoUseCase fetchScheduleRegistryInfoUseCase,
      RegisterScheduleUseCase registerScheduleUseCase, TimeZoneRepository timeZoneRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    // The argument order follows the constructor's parameter list. All six types differ, so a
    // mismatched order fails type checking rather than silently swapping values.
    return new NativeScheduleRegistryViewModel(contentResolver, savedStateHandle, fetchScheduleRegistryInfoUseCase, registerScheduleUseCase, timeZoneRepository, reauthenticationLauncher);
  }
}
