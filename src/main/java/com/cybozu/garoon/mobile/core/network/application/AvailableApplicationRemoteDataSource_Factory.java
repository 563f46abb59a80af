/*
 * Creates AvailableApplicationRemoteDataSource objects for Dagger from an
 * AvailableApplicationService provider and a coroutine dispatcher. The dispatcher is resolved when
 * get runs, but the service is not. Get forwards the provider object itself, so the data source
 * decides when, and how often, to obtain the service.
 */
package com.cybozu.garoon.mobile.core.network.application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AvailableApplicationRemoteDataSource_Factory implements Factory<AvailableApplicationRemoteDataSource> {
  private final Provider<AvailableApplicationService> availableApplicationServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AvailableApplicationRemoteDataSource_Factory(
      Provider<AvailableApplicationService> availableApplicationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.availableApplicationServiceProvider = availableApplicationServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AvailableApplicationRemoteDataSource get() {
    // Only the dispatcher is fetched here. The service provider goes through unresolved, so
    // building the data source does not force the service to be created.
    return newInstance(availableApplicationServiceProvider, coroutineDispatcherProvider.get());
  }

  public static AvailableApplicationRemoteDataSource_Factory create(
      Provider<AvailableApplicationService> availableApplicationServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AvailableApplicationRemoteDataSource_Factory(availableApplicationServiceProvider, coroutineDispatcherProvider);
  }

  public static AvailableApplicationRemoteDataSource newInstance(
      javax.inject.Provider<AvailableApplicationService> availableApplicationServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new AvailableApplicationRemoteDataSource(availableApplicationServiceProvider, coroutineDispatcher);
  }
}
