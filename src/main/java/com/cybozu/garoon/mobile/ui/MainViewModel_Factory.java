/*
 * Builds MainViewModel instances for the dependency graph from twenty-two providers. create passes
 * them into the private constructor, which only stores them. get then resolves them and hands the
 * results to newInstance, which calls the MainViewModel constructor with every argument in the
 * same position. Two providers, for RegistryDeviceKeyUseCase and ImageLoader, are forwarded
 * without calling get, so the view model receives them as javax.inject.Provider and chooses when
 * to obtain those objects. The remaining twenty are resolved before the view model exists, one
 * request per get call.
 */
package com.cybozu.garoon.mobile.ui;

import android.content.Context;

import coil3.ImageLoader;

import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository;
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ConsumeAppLaunchNavigationUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.GetAppLaunchNavigationUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryAlarmUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryDeviceKeyUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryReviewRequestTimingUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowReviewRequestUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.UnregistryAlarmUseCase;
import com.cybozu.garoon.mobile.core.domain.usecase.UpdateDefaultTimeZoneUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;
import com.cybozu.garoon.mobile.feature.browser.BrowsingEventLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // The fields mirror the constructor parameters one to one and in the same order. All are final,
  // so a factory keeps the providers it was created with for its whole life.
  private final Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider;

  private final Provider<Context> contextProvider;

  // Requested third in get, after the alarm configuration repository and the Context. The device
  // key provider that follows is passed on untouched.
  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  // Stored and forwarded as a provider, not a value. get passes this object itself, so the use
  // case is requested only when MainViewModel calls get on it, which may be later or more than
  // once.
  private final Provider<RegistryDeviceKeyUseCase> registryDeviceKeyUseCaseProvider;

  // RegistryAlarmUseCase and UnregistryAlarmUseCase come from separate providers and are resolved
  // independently, so nothing in this factory ties their instances together.
  private final Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider;

  private final Provider<UnregistryAlarmUseCase> unregistryAlarmUseCaseProvider;

  // The review request pair is resolved in this order within each get call: registry timing first,
  // then should-show.
  private final Provider<RegistryReviewRequestTimingUseCase> registryReviewRequestTimingUseCaseProvider;

  private final Provider<ShouldShowReviewRequestUseCase> shouldShowReviewRequestUseCaseProvider;

  private final Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider;

  private final Provider<HomeApplicationRepository> homeApplicationRepositoryProvider;

  private final Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider;

  // Like the device key provider, this is passed through unresolved, so building a view model does
  // not by itself request an ImageLoader.
  private final Provider<ImageLoader> imageLoaderProvider;

  // Resolved eagerly, unlike the ImageLoader just above it, so each new view model triggers a
  // request for FirebaseAnalytics.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider;

  // GetAppLaunchNavigationUseCase and ConsumeAppLaunchNavigationUseCase are separate providers,
  // resolved in that order within get: the getter before the consumer.
  private final Provider<GetAppLaunchNavigationUseCase> getAppLaunchNavigationUseCaseProvider;

  private final Provider<ConsumeAppLaunchNavigationUseCase> consumeAppLaunchNavigationUseCaseProvider;

  private final Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider;

  // NotificationRepository and EnhanceToMeNotificationRepository are distinct types, so each gets
  // its own provider and its own slot in the constructor.
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider;

  // Resolved in get like the others, so each view model receives its UpdateDefaultTimeZoneUseCase
  // at construction time rather than on demand.
  private final Provider<UpdateDefaultTimeZoneUseCase> updateDefaultTimeZoneUseCaseProvider;

  // The two launchers are the last arguments of get, so they are requested after every repository
  // and use case above them.
  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<BrowsingEventLauncher> browsingEventLauncherProvider;

  // Private, so instances come only from create. The constructor only assigns fields, so building
  // the factory requests no dependency and cannot fail on one.
  private MainViewModel_Factory(Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<RegistryDeviceKeyUseCase> registryDeviceKeyUseCaseProvider,
      Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider,
      Provider<UnregistryAlarmUseCase> unregistryAlarmUseCaseProvider,
      Provider<RegistryReviewRequestTimingUseCase> registryReviewRequestTimingUseCaseProvider,
      Provider<ShouldShowReviewRequestUseCase> shouldShowReviewRequestUseCaseProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<HomeApplicationRepository> homeApplicationRepositoryProvider,
      Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<GetAppLaunchNavigationUseCase> getAppLaunchNavigationUseCaseProvider,
      Provider<ConsumeAppLaunchNavigationUseCase> consumeAppLaunchNavigationUseCaseProvider,
      Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<UpdateDefaultTimeZoneUseCase> updateDefaultTimeZoneUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<BrowsingEventLauncher> browsingEventLauncherProvider) {
    // Plain assignments in parameter order. No provider is called here, so a provider whose
    // binding would fail is only noticed once get runs.
    this.alarmConfigurationRepositoryProvider = alarmConfigurationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.registryDeviceKeyUseCaseProvider = registryDeviceKeyUseCaseProvider;
    this.registryAlarmUseCaseProvider = registryAlarmUseCaseProvider;
    this.unregistryAlarmUseCaseProvider = unregistryAlarmUseCaseProvider;
    this.registryReviewRequestTimingUseCaseProvider = registryReviewRequestTimingUseCaseProvider;
    this.shouldShowReviewRequestUseCaseProvider = shouldShowReviewRequestUseCaseProvider;
    this.alarmPermissionRepositoryProvider = alarmPermissionRepositoryProvider;
    this.homeApplicationRepositoryProvider = homeApplicationRepositoryProvider;
    this.firebaseUserPropertiesRepositoryProvider = firebaseUserPropertiesRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.enhanceToMeNotificationRepositoryProvider = enhanceToMeNotificationRepositoryProvider;
    this.getAppLaunchNavigationUseCaseProvider = getAppLaunchNavigationUseCaseProvider;
    this.consumeAppLaunchNavigationUseCaseProvider = consumeAppLaunchNavigationUseCaseProvider;
    this.themeConfigurationRepositoryProvider = themeConfigurationRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.availableApplicationRepositoryProvider = availableApplicationRepositoryProvider;
    this.updateDefaultTimeZoneUseCaseProvider = updateDefaultTimeZoneUseCaseProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.browsingEventLauncherProvider = browsingEventLauncherProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates these arguments left to right, so the alarm configuration repository is
    // requested first and the browsing event launcher last. An exception from one provider stops
    // the later ones from being asked. Positions four and twelve pass the provider objects
    // themselves; this compiles only because dagger.internal.Provider is a subtype of the
    // javax.inject.Provider that newInstance expects. Each call constructs a new MainViewModel.
    return newInstance(alarmConfigurationRepositoryProvider.get(), contextProvider.get(), authStateRepositoryProvider.get(), registryDeviceKeyUseCaseProvider, registryAlarmUseCaseProvider.get(), unregistryAlarmUseCaseProvider.get(), registryReviewRequestTimingUseCaseProvider.get(), shouldShowReviewRequestUseCaseProvider.get(), alarmPermissionRepositoryProvider.get(), homeApplicationRepositoryProvider.get(), firebaseUserPropertiesRepositoryProvider.get(), imageLoaderProvider, firebaseAnalyticsProvider.get(), enhanceToMeNotificationRepositoryProvider.get(), getAppLaunchNavigationUseCaseProvider.get(), consumeAppLaunchNavigationUseCaseProvider.get(), themeConfigurationRepositoryProvider.get(), notificationRepositoryProvider.get(), availableApplicationRepositoryProvider.get(), updateDefaultTimeZoneUseCaseProvider.get(), reauthenticationLauncherProvider.get(), browsingEventLauncherProvider.get());
  }

  // All twenty-two parameter types differ, so passing two providers in swapped positions fails to
  // compile instead of wiring the wrong dependency.
  public static MainViewModel_Factory create(
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<RegistryDeviceKeyUseCase> registryDeviceKeyUseCaseProvider,
      Provider<RegistryAlarmUseCase> registryAlarmUseCaseProvider,
      Provider<UnregistryAlarmUseCase> unregistryAlarmUseCaseProvider,
      Provider<RegistryReviewRequestTimingUseCase> registryReviewRequestTimingUseCaseProvider,
      Provider<ShouldShowReviewRequestUseCase> shouldShowReviewRequestUseCaseProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<HomeApplicationRepository> homeApplicationRepositoryProvider,
      Provider<FirebaseUserPropertiesRepository> firebaseUserPropertiesRepositoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<GetAppLaunchNavigationUseCase> getAppLaunchNavigationUseCaseProvider,
      Provider<ConsumeAppLaunchNavigationUseCase> consumeAppLaunchNavigationUseCaseProvider,
      Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<UpdateDefaultTimeZoneUseCase> updateDefaultTimeZoneUseCaseProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<BrowsingEventLauncher> browsingEventLauncherProvider) {
    // The new factory holds these exact provider objects, so passing the same provider to create
    // twice yields two factories that share it.
    return new MainViewModel_Factory(alarmConfigurationRepositoryProvider, contextProvider, authStateRepositoryProvider, registryDeviceKeyUseCaseProvider, registryAlarmUseCaseProvider, unregistryAlarmUseCaseProvider, registryReviewRequestTimingUseCaseProvider, shouldShowReviewRequestUseCaseProvider, alarmPermissionRepositoryProvider, homeApplicationRepositoryProvider, firebaseUserPropertiesRepositoryProvider, imageLoaderProvider, firebaseAnalyticsProvider, enhanceToMeNotificationRepositoryProvider, getAppLaunchNavigationUseCaseProvider, consumeAppLaunchNavigationUseCaseProvider, themeConfigurationRepositoryProvider, notificationRepositoryProvider, availableApplicationRepositoryProvider, updateDefaultTimeZoneUseCaseProvider, reauthenticationLauncherProvider, browsingEventLauncherProvider);
  }

  // Lets a caller build the view model from ready objects without a factory instance. The two
  // javax.inject.Provider parameters must still be providers, so such a caller has to wrap the
  // device key use case and the image loader, for example in a lambda that returns an existing
  // object.
  public static MainViewModel newInstance(
      AlarmConfigurationRepository alarmConfigurationRepository, Context context,
      AuthStateRepository authStateRepository,
      javax.inject.Provider<RegistryDeviceKeyUseCase> registryDeviceKeyUseCaseProvider,
      RegistryAlarmUseCase registryAlarmUseCase, UnregistryAlarmUseCase unregistryAlarmUseCase,
      RegistryReviewRequestTimingUseCase registryReviewRequestTimingUseCase,
      ShouldShowReviewRequestUseCase shouldShowReviewRequestUseCase,
      AlarmPermissionRepository alarmPermissionRepository,
      HomeApplicationRepository homeApplicationRepository,
      FirebaseUserPropertiesRepository firebaseUserPropertiesRepository,
      javax.inject.Provider<ImageLoader> imageLoaderProvider, FirebaseAnalytics firebaseAnalytics,
      EnhanceToMeNotificationRepository enhanceToMeNotificationRepository,
      GetAppLaunchNavigationUseCase getAppLaunchNavigationUseCase,
      ConsumeAppLaunchNavigationUseCase consumeAppLaunchNavigationUseCase,
      ThemeConfigurationRepository themeConfigurationRepository,
      NotificationRepository notificationRepository,
      AvailableApplicationRepository availableApplicationRepository,
      UpdateDefaultTimeZoneUseCase updateDefaultTimeZoneUseCase,
      ReauthenticationLauncher reauthenticationLauncher,
      BrowsingEventLauncher browsingEventLauncher) {
    // No argument is checked here, so a null returned by any provider in get reaches the
    // MainViewModel constructor unchanged.
    return new MainViewModel(alarmConfigurationRepository, context, authStateRepository, registryDeviceKeyUseCaseProvider, registryAlarmUseCase, unregistryAlarmUseCase, registryReviewRequestTimingUseCase, shouldShowReviewRequestUseCase, alarmPermissionRepository, homeApplicationRepository, firebaseUserPropertiesRepository, imageLoaderProvider, firebaseAnalytics, enhanceToMeNotificationRepository, getAppLaunchNavigationUseCase, consumeAppLaunchNavigationUseCase, themeConfigurationRepository, notificationRepository, availableApplicationRepository, updateDefaultTimeZoneUseCase, reauthenticationLauncher, browsingEventLauncher);
  }
}
