/*
 * Builds StarRemoteDataSource objects for Dagger. The StarService provider is passed on as it is,
 * while the dispatcher provider is resolved on every get. No instance is cached, so two get calls
 * give two separate data sources.
 */
package com.cybozu.garoon.mobile.core.network.star;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StarRemoteDataSource_Factory implements Factory<StarRemoteDataSource> {
  private final Provider<StarService> starServiceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private StarRemoteDataSource_Factory(Provider<StarService> starServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.starServiceProvider = starServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StarRemoteDataSource get() {
    // The order of the arguments follows the constructor's: the service provider first and the
    // resolved dispatcher second. No StarService is requested at this point.
    return newInstance(starServiceProvider, ioDispatcherProvider.get());
  }

  public static StarRemoteDataSource_Factory create(Provider<StarService> starServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StarRemoteDataSource_Factory(starServiceProvider, ioDispatcherProvider);
  }

  public static StarRemoteDataSource newInstance(
      javax.inject.Provider<StarService> starServiceProvider,
      CoroutineDispatcher ioDispatcher) {
    return new StarRemoteDataSource(starServiceProvider, ioDispatcher);
  }
}
