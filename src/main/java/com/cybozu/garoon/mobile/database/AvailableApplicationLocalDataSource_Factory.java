/*
 * Builds AvailableApplicationLocalDataSource objects for Dagger from stored Context and dispatcher
 * providers. Each get call resolves both providers, Context first, and builds a new data source
 * through newInstance. create only stores the providers, so nothing is resolved before the first
 * get.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AvailableApplicationLocalDataSource_Factory implements Factory<AvailableApplicationLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AvailableApplicationLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AvailableApplicationLocalDataSource get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AvailableApplicationLocalDataSource_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AvailableApplicationLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  /**
   * The same construction path that get uses, open for direct calls with values that are already
   * resolved.
   */
  public static AvailableApplicationLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new AvailableApplicationLocalDataSource(context, coroutineDispatcher);
  }
}
