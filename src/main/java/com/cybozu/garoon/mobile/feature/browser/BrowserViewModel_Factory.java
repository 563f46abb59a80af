/*
 * Builds BrowserViewModel instances for dependency injection from twelve providers, one per
 * constructor argument. create is the only way to make the factory, since the constructor is
 * private. get asks every provider for a value and passes the results to newInstance, which calls
 * the view model's constructor. Each get call yields a new view model; whether its dependencies
 * are new or shared depends on how each provider is bound. The parameter order in the constructor,
 * create, get and newInstance must stay identical, so adding or removing a dependency means
 * editing all four places plus a field.
 */
package com.cybozu.garoon.mobile.feature.browser;

import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository;
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository;
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowUpdateNewsMenuItemUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get runs, and
   * every get call resolves again.
   */
  private final Provider<InitialPagePolicy> initialPagePolicyProvider;

  private final Provider<AuthStateRepository> authStateRepositoryProvider;

  private final Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider;

  private final Provider<BasicAuthRepository> basicAuthRepositoryProvider;

  private final Provider<IdentityRepository> identityRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<BadgeRepository> badgeRepositoryProvider;

  /**
   * The delegate type supplied here is the one built by NotificationBrowserModeDelegate_Factory,
   * which itself needs a use case and a repository.
   */
  private final Provider<NotificationBrowserModeDelegate> notificationBrowserModeDelegateProvider;

  private final Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider;

  private final Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider;

  private final Provider<BrowsingEventReceiver> browsingEventReceiverProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependencies.
   */
  private BrowserViewModel_Factory(Provider<InitialPagePolicy> initialPagePolicyProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<NotificationBrowserModeDelegate> notificationBrowserModeDelegateProvider,
      Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider,
      Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider,
      Provider<BrowsingEventReceiver> browsingEventReceiverProvider) {
    this.initialPagePolicyProvider = initialPagePolicyProvider;
    this.authStateRepositoryProvider = authStateRepositoryProvider;
    this.alarmPermissionRepositoryProvider = alarmPermissionRepositoryProvider;
    this.basicAuthRepositoryProvider = basicAuthRepositoryProvider;
    this.identityRepositoryProvider = identityRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.notificationBrowserModeDelegateProvider = notificationBrowserModeDelegateProvider;
    this.shouldShowUpdateNewsMenuItemUseCaseProvider = shouldShowUpdateNewsMenuItemUseCaseProvider;
    this.deviceLocaleRepositoryProvider = deviceLocaleRepositoryProvider;
    this.browsingEventReceiverProvider = browsingEventReceiverProvider;
  }

  @Override
  public BrowserViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in field order; if one
    // throws, the later ones are not called and no view model is built. Unlike the
    // username/password login factory, none of these dependencies is wrapped in a Lazy, so all
    // twelve are obtained before the view model exists.
    return newInstance(initialPagePolicyProvider.get(), authStateRepositoryProvider.get(), alarmPermissionRepositoryProvider.get(), basicAuthRepositoryProvider.get(), identityRepositoryProvider.get(), reauthenticationLauncherProvider.get(), firebaseAnalyticsProvider.get(), badgeRepositoryProvider.get(), notificationBrowserModeDelegateProvider.get(), shouldShowUpdateNewsMenuItemUseCaseProvider.get(), deviceLocaleRepositoryProvider.get(), browsingEventReceiverProvider.get());
  }

  /**
   * Static entry point for the injection framework; it takes the same twelve providers in the same
   * order as the private constructor.
   */
  public static BrowserViewModel_Factory create(
      Provider<InitialPagePolicy> initialPagePolicyProvider,
      Provider<AuthStateRepository> authStateRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<BasicAuthRepository> basicAuthRepositoryProvider,
      Provider<IdentityRepository> identityRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<NotificationBrowserModeDelegate> notificationBrowserModeDelegateProvider,
      Provider<ShouldShowUpdateNewsMenuItemUseCase> shouldShowUpdateNewsMenuItemUseCaseProvider,
      Provider<DeviceLocaleRepository> deviceLocaleRepositoryProvider,
      Provider<BrowsingEventReceiver> browsingEventReceiverProvider) {
    // Each call makes a new factory. Unlike the argument-free factories in this package, there is
    // no shared instance, because each factory carries its own providers.
    return new BrowserViewModel_Factory(initialPagePolicyProvider, authStateRepositoryProvider, alarmPermissionRepositoryProvider, basicAuthRepositoryProvider, identityRepositoryProvider, reauthenticationLauncherProvider, firebaseAnalyticsProvider, badgeRepositoryProvider, notificationBrowserModeDelegateProvider, shouldShowUpdateNewsMenuItemUseCaseProvider, deviceLocaleRepositoryProvider, browsingEventReceiverProvider);
  }

  /**
   * Takes ready values instead of providers, so the view model can be built without any provider.
   * All twelve parameter types differ, so a misordered argument fails to compile instead of
   * silently swapping two dependencies.
   */
  public static BrowserViewModel newInstance(InitialPagePolicy initialPagePolicy,
      AuthStateRepository authStateRepository, AlarmPermissionRepository alarmPermissionRepository,
      BasicAuthRepository basicAuthRepository, IdentityRepository identityRepository,
      ReauthenticationLauncher reauthenticationLauncher, FirebaseAnalytics firebaseAnalytics,
      BadgeRepository badgeRepository,
      NotificationBrowserModeDelegate notificationBrowserModeDelegate,
      ShouldShowUpdateNewsMenuItemUseCase shouldShowUpdateNewsMenuItemUseCase,
      DeviceLocaleRepository deviceLocaleRepository, BrowsingEventReceiver browsingEventReceiver) {
    return new BrowserViewModel(initialPagePolicy, authStateRepository, alarmPermissionRepository, basicAuthRepository, identityRepository, reauthenticationLauncher, firebaseAnalytics, badgeRepository, notificationBrowserModeDelegate, shouldShowUpdateNewsMenuItemUseCase, deviceLocaleRepository, browsingEventReceiver);
  }
}
