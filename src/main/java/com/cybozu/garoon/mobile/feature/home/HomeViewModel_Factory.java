/*
 * Builds HomeViewModel instances from eleven providers of repositories, use cases and a
 * reauthentication launcher. create is the only way to obtain a factory, since the constructor is
 * private, and it stores the providers without resolving them. Each get() call then asks every
 * provider for a value and hands the eleven results to newInstance, which calls the HomeViewModel
 * constructor directly. No view model is cached, so each get() returns a new one, while whether
 * the dependencies themselves are shared depends on how each provider is bound.
 */
package com.cybozu.garoon.mobile.feature.home;

import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository;
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ActMicroSurveyUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchScheduleWithTermUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.FetchTimeZoneUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetHomeApplicationsUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetMicroSurveyStateUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowUpdateNewsMenuItemUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each field holds the provider for one HomeViewModel constructor argument, kept unresolved so
   * dependencies are fetched only when get() runs; the field order follows the constructor's
   * parameter order.
   */
  private final Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<GetHomeApplicationsUseCase> getHomeApplicationsUseCaseProvider;

  private final Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider;

  private final Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider;

  private final Provider<GetMicroSurveyStateUseCase> getMicroSurveyStateUseCaseProvider;

  private final Provider<ActMicroSurveyUseCase> actMicroSurveyUseCaseProvider;

  private final Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider;

  private final Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider;

  private final Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  /**
   * Private so that callers go through create; the parameters arrive in the same positional order
   * that newInstance and the view model expect, and are only stored here.
   */
  private HomeViewModel_Factory(
      Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<GetHomeApplicationsUseCase> getHomeApplicationsUseCaseProvider,
      Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider,
      Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider,
      Provider<GetMicroSurveyStateUseCase> getMicroSurveyStateUseCaseProvider,
      Provider<ActMicroSurveyUseCase> actMicroSurveyUseCaseProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.shouldShowUpdateNewsMenuItemUseCaseProvider = shouldShowUpdateNewsMenuItemUseCaseProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.getHomeApplicationsUseCaseProvider = getHomeApplicationsUseCaseProvider;
    this.fetchScheduleWithTermUseCaseProvider = fetchScheduleWithTermUseCaseProvider;
    this.firebaseUserPropertiesRepositoryProvider = firebaseUserPropertiesRepositoryProvider;
    this.getMicroSurveyStateUseCaseProvider = getMicroSurveyStateUseCaseProvider;
    this.actMicroSurveyUseCaseProvider = actMicroSurveyUseCaseProvider;
    this.availableApplicationRepositoryProvider = availableApplicationRepositoryProvider;
    this.deviceLocaleRepositoryProvider = deviceLocaleRepositoryProvider;
    this.fetchTimeZoneUseCaseProvider = fetchTimeZoneUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  /**
   * Calls get() on all eleven providers, left to right as Java evaluates arguments, so the
   * update-news use case is obtained first and the reauthentication launcher last. If any provider
   * throws, the exception propagates and no view model is built.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(shouldShowUpdateNewsMenuItemUseCaseProvider.get(), authStateRepositoryProvider.get(), getHomeApplicationsUseCaseProvider.get(), fetchScheduleWithTermUseCaseProvider.get(), firebaseUserPropertiesRepositoryProvider.get(), getMicroSurveyStateUseCaseProvider.get(), actMicroSurveyUseCaseProvider.get(), availableApplicationRepositoryProvider.get(), deviceLocaleRepositoryProvider.get(), fetchTimeZoneUseCaseProvider.get(), reauthenticationLauncherProvider.get());
  }

  /**
   * Takes the same eleven providers in the same order as the private constructor and wraps them.
   * Because all eleven provider types differ, passing them in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public static HomeViewModel_Factory create(
      Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<GetHomeApplicationsUseCase> getHomeApplicationsUseCaseProvider,
      Provider<FetchScheduleWithTermUseCase> fetchScheduleWithTermUseCaseProvider,
      Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider,
      Provider<GetMicroSurveyStateUseCase> getMicroSurveyStateUseCaseProvider,
      Provider<ActMicroSurveyUseCase> actMicroSurveyUseCaseProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider,
      Provider<FetchTimeZoneUseCase> fetchTimeZoneUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new HomeViewModel_Factory(shouldShowUpdateNewsMenuItemUseCaseProvider, authStateRepositoryProvider, getHomeApplicationsUseCaseProvider, fetchScheduleWithTermUseCaseProvider, firebaseUserPropertiesRepositoryProvider, getMicroSurveyStateUseCaseProvider, actMicroSurveyUseCaseProvider, availableApplicationRepositoryProvider, deviceLocaleRepositoryProvider, fetchTimeZoneUseCaseProvider, reauthenticationLauncherProvider);
  }

  /**
   * Builds a HomeViewModel from already-resolved dependencies without touching any provider, which
   * lets code that already holds them construct one directly. The eleven arguments pass straight
   * through in constructor order.
   */
  public static HomeViewModel newInstance(
      ShouldShowUpdateNewsMenuItemUseCase shouldShowUpdateNewsMenuItemUseCase,
      AuthStateRepository authStateRepository, GetHomeApplicationsUseCase getHomeApplicationsUseCase,
      FetchScheduleWithTermUseCase fetchScheduleWithTermUseCase,
      FirebaseUserPropertiesRepository firebaseUserPropertiesRepository,
      GetMicroSurveyStateUseCase getMicroSurveyStateUseCase,
      ActMicroSurveyUseCase actMicroSurveyUseCase,
      AvailableApplicationRepository availableApplicationRepository,
      DeviceLocaleRepository deviceLocaleRepository, FetchTimeZoneUseCase fetchTimeZoneUseCase,
      ReauthenticationLauncher reauthenticationLauncher) {
    // Every argument type here is distinct, so a reordering of HomeViewModel's constructor
    // parameters shows up as a compile error at this call.
    return new HomeViewModel(shouldShowUpdateNewsMenuItemUseCase, authStateRepository, getHomeApplicationsUseCase, fetchScheduleWithTermUseCase, firebaseUserPropertiesRepository, getMicroSurveyStateUseCase, actMicroSurveyUseCase, availableApplicationRepository, deviceLocaleRepository, fetchTimeZoneUseCase, reauthenticationLauncher);
  }
}
