/*
 * Builds AuthorityDetector objects from a UserAgent and a coroutine dispatcher, each supplied by
 * its own provider. create keeps the two providers, and each get resolves them in constructor
 * order and passes them to newInstance.
 */
package com.cybozu.garoon.mobile.slash.connection_setting;

import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthorityDetector_Factory implements Factory<AuthorityDetector> {
  private final Provider<UserAgent> userAgentProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AuthorityDetector_Factory(Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userAgentProvider = userAgentProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Returns a new detector on every call; whether the UserAgent and dispatcher objects are shared
   * between detectors depends only on what the providers return.
   */
  @Override
  public AuthorityDetector get() {
    return newInstance(userAgentProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AuthorityDetector_Factory create(Provider<UserAgent> userAgentProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AuthorityDetector_Factory(userAgentProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets callers that already hold a UserAgent and a dispatcher build a detector without
   * providers.
   */
  public static AuthorityDetector newInstance(UserAgent userAgent,
      CoroutineDispatcher coroutineDispatcher) {
    return new AuthorityDetector(userAgent, coroutineDispatcher);
  }
}
