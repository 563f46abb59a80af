/*
 * Creates RoleRemoteDataSource objects for Dagger from a role service provider and a dispatcher
 * provider stored by create. get resolves the dispatcher immediately but passes the service
 * provider through unresolved, leaving the data source to obtain the service when it needs it.
 */
package com.cybozu.garoon.mobile.core.network.role;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RoleRemoteDataSource_Factory implements Factory<RoleRemoteDataSource> {
  private final Provider<RoleService> roleServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private RoleRemoteDataSource_Factory(Provider<RoleService> roleServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.roleServiceProvider = roleServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RoleRemoteDataSource get() {
    return newInstance(roleServiceProvider, coroutineDispatcherProvider.get());
  }

  public static RoleRemoteDataSource_Factory create(Provider<RoleService> roleServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RoleRemoteDataSource_Factory(roleServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * This takes a javax.inject.Provider, and the stored dagger.internal.Provider is accepted here
   * as one. That lets get forward it without wrapping.
   */
  public static RoleRemoteDataSource newInstance(
      javax.inject.Provider<RoleService> roleServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new RoleRemoteDataSource(roleServiceProvider, coroutineDispatcher);
  }
}
