/*
 * Builds GetAccountProviderUseCase objects for Dagger: create wraps a
 * CredentialConfigurationLoader provider, and each get call pulls a loader from it and passes it
 * through newInstance to the use case constructor.
 */
package com.cybozu.garoon.mobile.slash.reauthentication;

import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetAccountProviderUseCase_Factory implements Factory<GetAccountProviderUseCase> {
  // Queried on every get call, so how long a loader lives follows whatever binding supplies this
  // provider.
  private final Provider<CredentialConfigurationLoader> credentialLoaderProvider;

  private GetAccountProviderUseCase_Factory(
      Provider<CredentialConfigurationLoader> credentialLoaderProvider) {
    this.credentialLoaderProvider = credentialLoaderProvider;
  }

  @Override
  public GetAccountProviderUseCase get() {
    return newInstance(credentialLoaderProvider.get());
  }

  public static GetAccountProviderUseCase_Factory create(
      Provider<CredentialConfigurationLoader> credentialLoaderProvider) {
    return new GetAccountProviderUseCase_Factory(credentialLoaderProvider);
  }

  // Builds the use case straight from an existing loader without any provider.
  public static GetAccountProviderUseCase newInstance(
      CredentialConfigurationLoader credentialLoader) {
    return new GetAccountProviderUseCase(credentialLoader);
  }
}
