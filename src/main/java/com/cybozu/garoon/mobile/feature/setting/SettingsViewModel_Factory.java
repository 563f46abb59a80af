/*
 * Builds SettingsViewModel instances from ten injected dependencies. The factory keeps one
 * Provider per constructor argument. get asks each provider for its value and passes the results,
 * in constructor order, to newInstance, which calls the SettingsViewModel constructor. The
 * constructor is private, so create is the only way to obtain a factory. newInstance also lets
 * callers that already hold the dependencies skip the providers.
 */
package com.cybozu.garoon.mobile.feature.setting;

import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.MailPushNotificationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.TimeZoneRepository;
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository;
import com.cybozu.garoon.mobile.core.domain.usecase.ResetConfigurationUseCase;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Factory so an injector can request a SettingsViewModel through get; the unchecked and
 * rawtypes warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  // Each provider field below is set once in the constructor and never reassigned. The field order
  // matches the SettingsViewModel constructor's parameter order, which get relies on.
  private final Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider;

  private final Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider;

  private final Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider;

  private final Provider<MailPushNotificationRepository> mailPushNotificationRepositoryProvider;

  private final Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider;

  private final Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider;

  private final Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider;

  private final Provider<AuthContextRepository> authContextRepositoryProvider;

  private final Provider<TimeZoneRepository> timeZoneRepositoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  // Stores the providers as given with no null checks, so a null provider fails only later, with a
  // NullPointerException, when get dereferences it.
  private SettingsViewModel_Factory(
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<MailPushNotificationRepository> mailPushNotificationRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    // Assigned in parameter order; each provider has a distinct type, so a mismatched assignment
    // is rejected at compile time rather than wiring the wrong dependency.
    this.alarmConfigurationRepositoryProvider = alarmConfigurationRepositoryProvider;
    this.alarmPermissionRepositoryProvider = alarmPermissionRepositoryProvider;
    this.resetConfigurationUseCaseProvider = resetConfigurationUseCaseProvider;
    this.mailPushNotificationRepositoryProvider = mailPushNotificationRepositoryProvider;
    this.availableApplicationRepositoryProvider = availableApplicationRepositoryProvider;
    this.enhanceToMeNotificationRepositoryProvider = enhanceToMeNotificationRepositoryProvider;
    this.themeConfigurationRepositoryProvider = themeConfigurationRepositoryProvider;
    this.authContextRepositoryProvider = authContextRepositoryProvider;
    this.timeZoneRepositoryProvider = timeZoneRepositoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  // Each call builds a new SettingsViewModel. Java evaluates the ten arguments left to right, so
  // the providers are queried in field order, and an exception from any provider stops
  // construction before the view model exists. Whether the dependencies themselves are shared
  // between calls depends on the providers passed to create.
  @Override
  public SettingsViewModel get() {
    return newInstance(alarmConfigurationRepositoryProvider.get(), alarmPermissionRepositoryProvider.get(), resetConfigurationUseCaseProvider.get(), mailPushNotificationRepositoryProvider.get(), availableApplicationRepositoryProvider.get(), enhanceToMeNotificationRepositoryProvider.get(), themeConfigurationRepositoryProvider.get(), authContextRepositoryProvider.get(), timeZoneRepositoryProvider.get(), reauthenticationLauncherProvider.get());
  }

  // Static entry point for obtaining the factory; it wraps the ten providers in a fresh factory on
  // every call and does not cache them.
  public static SettingsViewModel_Factory create(
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider,
      Provider<ResetConfigurationUseCase> resetConfigurationUseCaseProvider,
      Provider<MailPushNotificationRepository> mailPushNotificationRepositoryProvider,
      Provider<AvailableApplicationRepository> availableApplicationRepositoryProvider,
      Provider<EnhanceToMeNotificationRepository> enhanceToMeNotificationRepositoryProvider,
      Provider<ThemeConfigurationRepository> themeConfigurationRepositoryProvider,
      Provider<AuthContextRepository> authContextRepositoryProvider,
      Provider<TimeZoneRepository> timeZoneRepositoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new SettingsViewModel_Factory(alarmConfigurationRepositoryProvider, alarmPermissionRepositoryProvider, resetConfigurationUseCaseProvider, mailPushNotificationRepositoryProvider, availableApplicationRepositoryProvider, enhanceToMeNotificationRepositoryProvider, themeConfigurationRepositoryProvider, authContextRepositoryProvider, timeZoneRepositoryProvider, reauthenticationLauncherProvider);
  }

  // Constructs the view model directly from already resolved dependencies, in the order the
  // constructor declares them; get funnels through here, so both paths create the object the same
  // way.
  public static SettingsViewModel newInstance(
      AlarmConfigurationRepository alarmConfigurationRepository,
      AlarmPermissionRepository alarmPermissionRepository,
      ResetConfigurationUseCase resetConfigurationUseCase,
      MailPushNotificationRepository mailPushNotificationRepository,
      AvailableApplicationRepository availableApplicationRepository,
      EnhanceToMeNotificationRepository enhanceToMeNotificationRepository,
      ThemeConfigurationRepository themeConfigurationRepository,
      AuthContextRepository authContextRepository, TimeZoneRepository timeZoneRepository,
      ReauthenticationLauncher reauthenticationLauncher) {
    // Passes arguments positionally; because every parameter has a distinct type, reordering them
    // here without changing the constructor would fail to compile.
    return new SettingsViewModel(alarmConfigurationRepository, alarmPermissionRepository, resetConfigurationUseCase, mailPushNotificationRepository, availableApplicationRepository, enhanceToMeNotificationRepository, themeConfigurationRepository, authContextRepository, timeZoneRepository, reauthenticationLauncher);
  }
}
