/*
 * Builds CheckSAMLUpdatableUseCase objects for Dagger: create wraps a
 * CredentialConfigurationLoader provider, and every get call asks that provider for a loader and
 * constructs a new use case around it via newInstance.
 */
package com.cybozu.garoon.mobile.slash.saml;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckSAMLUpdatableUseCase_Factory implements Factory<CheckSAMLUpdatableUseCase> {
  // Read on each get call and never cached by this factory.
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private CheckSAMLUpdatableUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  @Override
  public CheckSAMLUpdatableUseCase get() {
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  // Only public way to create the factory.
  public static CheckSAMLUpdatableUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new CheckSAMLUpdatableUseCase_Factory(credentialConfigurationLoaderProvider);
  }

  // Lets callers with a loader in hand skip the provider.
  public static CheckSAMLUpdatableUseCase newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new CheckSAMLUpdatableUseCase(credentialConfigurationLoader);
  }
}
