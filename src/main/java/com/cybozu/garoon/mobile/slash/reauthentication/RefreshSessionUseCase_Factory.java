/*
 * Builds RefreshSessionUseCase objects for Dagger by pairing a CybozuUsernamePasswordAuthenticator
 * with a SaveCredentialUseCase. create captures both providers, and get resolves them,
 * authenticator first, then passes them to newInstance.
 */
package com.cybozu.garoon.mobile.slash.reauthentication;

import com.cybozu.garoon.mobile.slash.SaveCredentialUseCase;
import com.cybozu.garoon.mobile.slash.username_password.CybozuUsernamePasswordAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefreshSessionUseCase_Factory implements Factory<RefreshSessionUseCase> {
  private final Provider<CybozuUsernamePasswordAuthenticator> usernamePasswordAuthenticatorProvider;

  private final Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider;

  private RefreshSessionUseCase_Factory(
      Provider<CybozuUsernamePasswordAuthenticator> usernamePasswordAuthenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    this.usernamePasswordAuthenticatorProvider = usernamePasswordAuthenticatorProvider;
    this.saveCredentialUseCaseProvider = saveCredentialUseCaseProvider;
  }

  // Each call produces a distinct RefreshSessionUseCase; whether the two dependencies are shared
  // between calls depends only on how their providers are bound.
  @Override
  public RefreshSessionUseCase get() {
    return newInstance(usernamePasswordAuthenticatorProvider.get(), saveCredentialUseCaseProvider.get());
  }

  // Sole entry point for building the factory, since the constructor is private.
  public static RefreshSessionUseCase_Factory create(
      Provider<CybozuUsernamePasswordAuthenticator> usernamePasswordAuthenticatorProvider,
      Provider<SaveCredentialUseCase> saveCredentialUseCaseProvider) {
    return new RefreshSessionUseCase_Factory(usernamePasswordAuthenticatorProvider, saveCredentialUseCaseProvider);
  }

  // Usable without providers when both dependencies are already at hand.
  public static RefreshSessionUseCase newInstance(
      CybozuUsernamePasswordAuthenticator usernamePasswordAuthenticator,
      SaveCredentialUseCase saveCredentialUseCase) {
    return new RefreshSessionUseCase(usernamePasswordAuthenticator, saveCredentialUseCase);
  }
}
