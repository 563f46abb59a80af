/*
 * Builds CheckCybozuSettingUpdatableUseCase objects for the Dagger graph. The factory keeps a
 * provider of the credential configuration loader, and each get() takes a loader from it and hands
 * it to newInstance, which calls the use case constructor. Because the constructor is private,
 * create() is the only way to obtain a factory.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckCybozuSettingUpdatableUseCase_Factory implements Factory<CheckCybozuSettingUpdatableUseCase> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private CheckCybozuSettingUpdatableUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  @Override
  public CheckCybozuSettingUpdatableUseCase get() {
    // The loader is fetched when get() runs, not when the factory is built, so what each use case
    // receives depends on what the provider returns at that moment.
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  public static CheckCybozuSettingUpdatableUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new CheckCybozuSettingUpdatableUseCase_Factory(credentialConfigurationLoaderProvider);
  }

  public static CheckCybozuSettingUpdatableUseCase newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new CheckCybozuSettingUpdatableUseCase(credentialConfigurationLoader);
  }
}
