/*
 * Builds UserRemoteDataSource objects for Dagger from a UserService provider and a dispatcher
 * provider that create stores. get resolves only the dispatcher and forwards the service provider
 * unresolved, so the data source fetches its UserService later, on demand.
 */
package com.cybozu.garoon.mobile.core.network.user;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private UserRemoteDataSource_Factory(Provider<UserService> userServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userServiceProvider = userServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UserRemoteDataSource get() {
    return newInstance(userServiceProvider, coroutineDispatcherProvider.get());
  }

  public static UserRemoteDataSource_Factory create(Provider<UserService> userServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UserRemoteDataSource_Factory(userServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes a plain javax.inject.Provider, so callers that build the data source by hand can pass
   * any provider without going through this factory.
   */
  public static UserRemoteDataSource newInstance(
      javax.inject.Provider<UserService> userServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new UserRemoteDataSource(userServiceProvider, coroutineDispatcher);
  }
}
