/*
 * Builds ScheduleConfirmViewModel instances for the injection graph. create makes the factory from
 * nine providers, one per constructor argument. Each call to get asks every provider for a value
 * and hands the values to newInstance, which calls the view model constructor. Nothing is cached,
 * so every get yields a new view model, and the providers passed in decide whether the
 * dependencies are fresh or shared. newInstance can also be called directly with ready-made
 * dependencies.
 */
package com.cybozu.garoon.mobile.feature.schedule;

import androidx.lifecycle.SavedStateHandle;

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment;
import com.cybozu.garoon.mobile.core.domain.usecase.CreateScheduleDatesUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.DetermineCandidateUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;
import com.cybozu.garoon.mobile.feature.schedule.timetable.TimetableItemsConverter;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Apart from the nine provider references, the factory keeps no state, and each reference is final
 * and set once in the constructor.
 */
public final class ScheduleConfirmViewModel_Factory implements Factory<ScheduleConfirmViewModel> {
  /**
   * A provider is kept rather than a resolved value, so no dependency is requested until get runs.
   * The same holds for the eight providers below.
   */
  private final Provider<GaroonEnvironment> garoonEnvironmentProvider;

  private final Provider<FetchScheduleUseCase> fetchScheduleUseCaseProvider;

  private final Provider<CreateScheduleDatesUseCase> createScheduleDatesUseCaseProvider;

  private final Provider<TimetableItemsConverter> timetableItemsConverterProvider;

  private final Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider;

  private final Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Like the other providers, this one is read only inside get, so each view model receives
   * whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling any of
   * them.
   */
  private ScheduleConfirmViewModel_Factory(Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<FetchScheduleUseCase> fetchScheduleUseCaseProvider,
      Provider<CreateScheduleDatesUseCase> createScheduleDatesUseCaseProvider,
      Provider<TimetableItemsConverter> timetableItemsConverterProvider,
      Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.garoonEnvironmentProvider = garoonEnvironmentProvider;
    this.fetchScheduleUseCaseProvider = fetchScheduleUseCaseProvider;
    this.createScheduleDatesUseCaseProvider = createScheduleDatesUseCaseProvider;
    this.timetableItemsConverterProvider = timetableItemsConverterProvider;
    this.determineCandidateUseCaseProvider = determineCandidateUseCaseProvider;
    this.fetchLoginUserDetailUseCaseProvider = fetchLoginUserDetailUseCaseProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  @Override
  public ScheduleConfirmViewModel get() {
    // The values follow the order of the ScheduleConfirmViewModel constructor parameters. All nine
    // types differ, so a wrong order fails to compile instead of silently swapping values.
    return newInstance(garoonEnvironmentProvider.get(), fetchScheduleUseCaseProvider.get(), createScheduleDatesUseCaseProvider.get(), timetableItemsConverterProvider.get(), determineCandidateUseCaseProvider.get(), fetchLoginUserDetailUseCaseProvider.get(), firebaseAnalyticsProvider.get(), savedStateHandleProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Adding a view model dependency means changing this parameter list, a field, the constructor,
   * get and newInstance together.
   */
  public static ScheduleConfirmViewModel_Factory create(
      Provider<GaroonEnvironment> garoonEnvironmentProvider,
      Provider<FetchScheduleUseCase> fetchScheduleUseCaseProvider,
      Provider<CreateScheduleDatesUseCase> createScheduleDatesUseCaseProvider,
      Provider<TimetableItemsConverter> timetableItemsConverterProvider,
      Provider<DetermineCandidateUseCase> determineCandidateUseCaseProvider,
      Provider<FetchLoginUserDetailUseCase> fetchLoginUserDetailUseCaseProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleConfirmViewModel_Factory(garoonEnvironmentProvider, fetchScheduleUseCaseProvider, createScheduleDatesUseCaseProvider, timetableItemsConverterProvider, determineCandidateUseCaseProvider, fetchLoginUserDetailUseCaseProvider, firebaseAnalyticsProvider, savedStateHandleProvider, reauthenticationLauncherProvider);
  }

  public static ScheduleConfirmViewModel newInstance(GaroonEnvironment garoonEnvironment,
      FetchScheduleUseCase fetchScheduleUseCase,
      CreateScheduleDatesUseCase createScheduleDatesUseCase,
      TimetableItemsConverter timetableItemsConverter,
      DetermineCandidateUseCase determineCandidateUseCase,
      FetchLoginUserDetailUseCase fetchLoginUserDetailUseCase,
      FirebaseAnalytics firebaseAnalytics, SavedStateHandle savedStateHandle,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleConfirmViewModel(garoonEnvironment, fetchScheduleUseCase, createScheduleDatesUseCase, timetableItemsConverter, determineCandidateUseCase, fetchLoginUserDetailUseCase, firebaseAnalytics, savedStateHandle, reauthenticationLauncher);
  }
}
