/*
 * Builds HomeApplicationLocalDatasource objects for Dagger from stored Context and dispatcher
 * providers. Each get call resolves the Context and then the dispatcher, and constructs a new data
 * source with them through newInstance. create only wraps the providers.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeApplicationLocalDatasource_Factory implements Factory<HomeApplicationLocalDatasource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private HomeApplicationLocalDatasource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public HomeApplicationLocalDatasource get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static HomeApplicationLocalDatasource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new HomeApplicationLocalDatasource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  /**
   * The same path that get uses, open to callers that already hold both values.
   */
  public static HomeApplicationLocalDatasource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new HomeApplicationLocalDatasource(context, coroutineDispatcher);
  }
}
