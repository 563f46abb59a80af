/*
 * Builds GetSlashAuthStateUseCase from a CredentialConfigurationLoader provider. The factory keeps
 * the provider it receives in create. Each get fetches one loader and forwards it to newInstance,
 * which constructs a fresh use case. newInstance can also be called directly with a loader that is
 * already available, without going through the provider.
 */
package com.cybozu.garoon.mobile.slash;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSlashAuthStateUseCase_Factory implements Factory<GetSlashAuthStateUseCase> {
  private final Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider;

  private GetSlashAuthStateUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    this.credentialConfigurationLoaderProvider = credentialConfigurationLoaderProvider;
  }

  @Override
  public GetSlashAuthStateUseCase get() {
    // One provider lookup and one new use case per call.
    return newInstance(credentialConfigurationLoaderProvider.get());
  }

  public static GetSlashAuthStateUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialConfigurationLoaderProvider) {
    return new GetSlashAuthStateUseCase_Factory(credentialConfigurationLoaderProvider);
  }

  public static GetSlashAuthStateUseCase newInstance(
      CredentialConfigurationLoader credentialConfigurationLoader) {
    return new GetSlashAuthStateUseCase(credentialConfigurationLoader);
  }
}
