/*
 * Builds SessionProtectionDetector objects from a coroutine dispatcher supplied by a provider.
 * create stores the provider, and get resolves it and calls newInstance.
 */
package com.cybozu.garoon.mobile.slash.connection_setting;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SessionProtectionDetector_Factory implements Factory<SessionProtectionDetector> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SessionProtectionDetector_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Resolves the dispatcher on every call and returns a new detector each time.
   */
  @Override
  public SessionProtectionDetector get() {
    return newInstance(coroutineDispatcherProvider.get());
  }

  public static SessionProtectionDetector_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SessionProtectionDetector_Factory(coroutineDispatcherProvider);
  }

  /**
   * Lets a caller that already holds a dispatcher build a detector directly.
   */
  public static SessionProtectionDetector newInstance(CoroutineDispatcher coroutineDispatcher) {
    return new SessionProtectionDetector(coroutineDispatcher);
  }
}
