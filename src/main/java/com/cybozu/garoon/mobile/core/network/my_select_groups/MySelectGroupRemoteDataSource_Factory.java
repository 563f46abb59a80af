/*
 * Supplies MySelectGroupRemoteDataSource instances for Dagger injection. get() combines the
 * MySelectGroupService provider, passed on without resolving, with a CoroutineDispatcher taken
 * from its provider at call time. The data source can thus defer obtaining the service until it
 * needs it.
 */
package com.cybozu.garoon.mobile.core.network.my_select_groups;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MySelectGroupRemoteDataSource_Factory implements Factory<MySelectGroupRemoteDataSource> {
  /**
   * Forwarded as a provider so the group service can be obtained after the data source exists.
   */
  private final Provider<MySelectGroupService> mySelectGroupServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private MySelectGroupRemoteDataSource_Factory(
      Provider<MySelectGroupService> mySelectGroupServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.mySelectGroupServiceProvider = mySelectGroupServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MySelectGroupRemoteDataSource get() {
    // Only the dispatcher is resolved here, and a new instance is made each call.
    return newInstance(mySelectGroupServiceProvider, coroutineDispatcherProvider.get());
  }

  public static MySelectGroupRemoteDataSource_Factory create(
      Provider<MySelectGroupService> mySelectGroupServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MySelectGroupRemoteDataSource_Factory(mySelectGroupServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds from a resolved dispatcher, for use by get() or by code that bypasses the factory.
   */
  public static MySelectGroupRemoteDataSource newInstance(
      javax.inject.Provider<MySelectGroupService> mySelectGroupServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new MySelectGroupRemoteDataSource(mySelectGroupServiceProvider, coroutineDispatcher);
  }
}
