/*
 * Supplies FavourRemoteDataSource instances for Dagger injection. get() hands the FavourService
 * provider through as is, leaving service lookup to the data source. It resolves the
 * CoroutineDispatcher once per call.
 */
package com.cybozu.garoon.mobile.core.network.favour;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FavourRemoteDataSource_Factory implements Factory<FavourRemoteDataSource> {
  /**
   * Kept as a provider rather than a service so that the lookup can be deferred past construction.
   */
  private final Provider<FavourService> favourServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private FavourRemoteDataSource_Factory(Provider<FavourService> favourServiceProvider,
      Provider<CoroutineDispatcher> CoroutineDispatcherProvider) {
    this.favourServiceProvider = favourServiceProvider;
    this.coroutineDispatcherProvider = CoroutineDispatcherProvider;
  }

  @Override
  public FavourRemoteDataSource get() {
    // A fresh data source comes back on every call, each with the dispatcher value current at that
    // moment.
    return newInstance(favourServiceProvider, coroutineDispatcherProvider.get());
  }

  public static FavourRemoteDataSource_Factory create(
      Provider<FavourService> favourServiceProvider,
      Provider<CoroutineDispatcher> CoroutineDispatcherProvider
  ) {
    return new FavourRemoteDataSource_Factory(favourServiceProvider, CoroutineDispatcherProvider);
  }

  /**
   * Static builder taking a resolved dispatcher, shared by get() and any direct caller.
   */
  public static FavourRemoteDataSource newInstance(
      javax.inject.Provider<FavourService> favourServiceProvider,
      CoroutineDispatcher coroutineDispatcher
  ) {
    return new FavourRemoteDataSource(favourServiceProvider, coroutineDispatcher);
  }
}
