/*
 * Supplies AuthContextRemoteDataSource objects to the Dagger graph from a GaroonAuthService
 * provider and a coroutine dispatcher provider. Create builds the factory, and each get assembles
 * a new data source.
 */
package com.cybozu.garoon.mobile.core.network.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthContextRemoteDataSource_Factory implements Factory<AuthContextRemoteDataSource> {
  /**
   * Kept as a provider and forwarded unchanged, so the data source looks up the auth service
   * itself rather than having it resolved when get runs.
   */
  private final Provider<GaroonAuthService> garoonAuthServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AuthContextRemoteDataSource_Factory(
      Provider<GaroonAuthService> garoonAuthServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.garoonAuthServiceProvider = garoonAuthServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AuthContextRemoteDataSource get() {
    // Each call yields a new data source. The dispatcher it receives is whatever the dispatcher
    // provider returns at that moment.
    return newInstance(garoonAuthServiceProvider, coroutineDispatcherProvider.get());
  }

  public static AuthContextRemoteDataSource_Factory create(
      Provider<GaroonAuthService> garoonAuthServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AuthContextRemoteDataSource_Factory(garoonAuthServiceProvider, coroutineDispatcherProvider);
  }

  public static AuthContextRemoteDataSource newInstance(
      javax.inject.Provider<GaroonAuthService> garoonAuthServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new AuthContextRemoteDataSource(garoonAuthServiceProvider, coroutineDispatcher);
  }
}
