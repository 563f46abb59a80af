/*
 * Builds SlashLogoutUseCase objects for Dagger. create() wraps a Provider of
 * SessionDeauthenticator, and each get() asks that provider for a deauthenticator and passes it
 * through newInstance to the use case constructor.
 */
package com.cybozu.garoon.mobile.core.data_slash.usecase;

import com.cybozu.garoon.mobile.slash.logout.SessionDeauthenticator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SlashLogoutUseCase_Factory implements Factory<SlashLogoutUseCase> {
  private final Provider<SessionDeauthenticator> sessionDeauthenticatorProvider;

  private SlashLogoutUseCase_Factory(
      Provider<SessionDeauthenticator> sessionDeauthenticatorProvider) {
    this.sessionDeauthenticatorProvider = sessionDeauthenticatorProvider;
  }

  @Override
  public SlashLogoutUseCase get() {
    // The provider is asked again on each call, so whether use cases share one deauthenticator
    // depends on how that provider is scoped.
    return newInstance(sessionDeauthenticatorProvider.get());
  }

  public static SlashLogoutUseCase_Factory create(
      Provider<SessionDeauthenticator> sessionDeauthenticatorProvider) {
    return new SlashLogoutUseCase_Factory(sessionDeauthenticatorProvider);
  }

  public static SlashLogoutUseCase newInstance(SessionDeauthenticator sessionDeauthenticator) {
    return new SlashLogoutUseCase(sessionDeauthenticator);
  }
}
