/*
 * Creates SessionDeauthenticator instances for Dagger from an auth service, a request token loader
 * and a coroutine dispatcher. get builds a new object through newInstance on each call. Because
 * the constructor is private, the factory itself comes only from create.
 */
package com.cybozu.garoon.mobile.slash.logout;

import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader;
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SessionDeauthenticator_Factory implements Factory<SessionDeauthenticator> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<RequestTokenLoader> requestTokenLoaderProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private SessionDeauthenticator_Factory(Provider<AuthService> authServiceProvider,
      Provider<RequestTokenLoader> requestTokenLoaderProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.authServiceProvider = authServiceProvider;
    this.requestTokenLoaderProvider = requestTokenLoaderProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SessionDeauthenticator get() {
    // Unlike the other two dependencies, the AuthService provider is passed through unresolved.
    // The service is therefore looked up only when SessionDeauthenticator calls get on it, not
    // when this factory runs.
    return newInstance(authServiceProvider, requestTokenLoaderProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SessionDeauthenticator_Factory create(Provider<AuthService> authServiceProvider,
      Provider<RequestTokenLoader> requestTokenLoaderProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SessionDeauthenticator_Factory(authServiceProvider, requestTokenLoaderProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes a javax.inject.Provider, which the stored provider is passed as unchanged. No null
   * checks are made on any argument.
   */
  public static SessionDeauthenticator newInstance(
      javax.inject.Provider<AuthService> authServiceProvider,
      RequestTokenLoader requestTokenLoader, CoroutineDispatcher coroutineDispatcher) {
    return new SessionDeauthenticator(authServiceProvider, requestTokenLoader, coroutineDispatcher);
  }
}
