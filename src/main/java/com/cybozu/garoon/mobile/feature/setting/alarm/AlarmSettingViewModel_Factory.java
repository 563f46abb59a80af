/*
 * Builds AlarmSettingViewModel from an alarm configuration repository and an alarm permission
 * repository. get pulls one value from each stored provider, in that order, and hands them to
 * newInstance, which calls the constructor. Factory instances come only from create.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm;

import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository;
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlarmSettingViewModel_Factory implements Factory<AlarmSettingViewModel> {
  private final Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider;

  private final Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider;

  // No null checks are made; a null provider fails only when get runs.
  private AlarmSettingViewModel_Factory(
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider) {
    this.alarmConfigurationRepositoryProvider = alarmConfigurationRepositoryProvider;
    this.alarmPermissionRepositoryProvider = alarmPermissionRepositoryProvider;
  }

  // Every call constructs a new view model; a provider that throws aborts construction.
  @Override
  public AlarmSettingViewModel get() {
    return newInstance(alarmConfigurationRepositoryProvider.get(), alarmPermissionRepositoryProvider.get());
  }

  public static AlarmSettingViewModel_Factory create(
      Provider<AlarmConfigurationRepository> alarmConfigurationRepositoryProvider,
      Provider<AlarmPermissionRepository> alarmPermissionRepositoryProvider) {
    return new AlarmSettingViewModel_Factory(alarmConfigurationRepositoryProvider, alarmPermissionRepositoryProvider);
  }

  // Lets callers holding resolved repositories build the view model without providers, using the
  // same argument order as get.
  public static AlarmSettingViewModel newInstance(
      AlarmConfigurationRepository alarmConfigurationRepository,
      AlarmPermissionRepository alarmPermissionRepository) {
    return new AlarmSettingViewModel(alarmConfigurationRepository, alarmPermissionRepository);
  }
}
