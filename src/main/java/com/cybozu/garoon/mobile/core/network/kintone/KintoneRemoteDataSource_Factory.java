/*
 * Supplies KintoneRemoteDataSource instances for Dagger injection. get() forwards the
 * KintoneService provider untouched, so the data source controls when the service is created. It
 * resolves the CoroutineDispatcher on each call.
 */
package com.cybozu.garoon.mobile.core.network.kintone;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class KintoneRemoteDataSource_Factory implements Factory<KintoneRemoteDataSource> {
  /**
   * Stored and forwarded as a provider, not resolved by this factory.
   */
  private final Provider<KintoneService> kintoneServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private KintoneRemoteDataSource_Factory(Provider<KintoneService> kintoneServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.kintoneServiceProvider = kintoneServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public KintoneRemoteDataSource get() {
    // Each call yields a separate data source holding the dispatcher value returned at that
    // moment.
    return newInstance(kintoneServiceProvider, coroutineDispatcherProvider.get());
  }

  public static KintoneRemoteDataSource_Factory create(
      Provider<KintoneService> kintoneServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new KintoneRemoteDataSource_Factory(kintoneServiceProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds from a resolved dispatcher without needing a factory instance.
   */
  public static KintoneRemoteDataSource newInstance(
      javax.inject.Provider<KintoneService> kintoneServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new KintoneRemoteDataSource(kintoneServiceProvider, coroutineDispatcher);
  }
}
